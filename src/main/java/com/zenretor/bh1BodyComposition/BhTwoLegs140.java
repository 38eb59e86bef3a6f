/*
 * Exchanges data with a native body composition library through public fields, using a leg-to-leg
 * impedance reading. The caller sets age, height, weight, sex, people type and the encoded leg
 * impedance, then calls getBodyComposition. The returned int is looked up in BhErrorType by
 * ordinal. main reads the decoded impedance, calculated values, level fields and thresholds only
 * when that lookup gives NONE, so the native side is expected to fill them during the call. Its
 * fields and flow match the arm-based class in the same package, but it uses the leg impedance
 * fields and the IMPEDANCE_TWO_LEGS error.
 */
package com.zenretor.bh1BodyComposition;

public class BhTwoLegs140 {

    // Input values
    public int bhAge;
    public float bhHeightCm;
    public float bhWeightKg;
    /**
     * Ordinal of a BhSex constant; main decodes it with BhSex.values()[bhSex], which throws if the
     * value lies outside the enum's range.
     */
    public int bhSex;
    /**
     * Ordinal of a BhPeopleType constant, with the range 0 to 1 given in the PEOPLE_TYPE message.
     */
    public int bhPeopleType;
    /**
     * Encoded leg impedance as a long; validation messages quote the decoded float field below,
     * not this value.
     */
    public long bhZTwoLegsEnCode;

    // Decoded impedance
    public float bhZTwoLegsDeCode;

    /**
     * The ...ListAOrB fields give the boundary between level A and level B of one measure; bhBMR's
     * boundary is an int, like bhBMR itself.
     */
    public int bhBMRListUnderOrStandard;
    public float bhBodyFatRateListUnderFatOrStandardMinus;
    public float bhBodyFatRateListStandardMinusOrStandardPlus;
    public float bhBodyFatRateListStandardPlusOrOverFat;
    public float bhBodyFatRateListOverFatOrObese;
    public float bhBodyFatSubCutRateListUnderOrStandard;
    public float bhBodyFatSubCutRateListStandardOrOver;
    public float bhMuscleKgListUnderOrStandard;
    public float bhMuscleKgListStandardOrExcellent;
    public float bhSkeletalMuscleKgListUnderOrStandard;
    public float bhSkeletalMuscleKgListStandardOrExcellent;
    public float bhBoneKgListUnderOrStandard;
    public float bhBoneKgListStandardOrExcellent;
    /**
     * Visceral fat boundaries are whole numbers, in line with the int bhVFAL.
     */
    public int bhVFALListStandardOrAlert;
    public int bhVFALListAlertOrDanger;
    public float bhProteinRateListUnderOrStandard;
    public float bhProteinRateListStandardOrExcellent;
    public float bhWaterRateListUnderOrStandard;
    public float bhWaterRateListStandardOrExcellent;
    public float bhBMIListUnderOrNormal;
    public float bhBMIListNormalOrOver;
    public float bhBMIListOverOrObese;

    // Calculated Value
    public int bhBodyAge;
    public float bhIdealWeightKg;
    public float bhBMI;
    public float bhBodyFatRate;
    public int bhBodyScore;
    public int bhBodyType;
    public float bhBodyFatKg;
    public float bhBodyFatFreeMassKg;
    public int bhBMR;
    public float bhBodyFatSubCutRate;
    public float bhBodyFatSubCutKg;
    public float bhTrimming;
    public int bhAerobic;
    public int bhVFAL;
    public float bhMuscleRate;
    public float bhMuscleKg;
    public float bhSkeletalMuscleKg;
    public float bhBoneKg;

    // Calculated Level/Status
    public int bhBMRLevel;
    public int bhBMILevel;
    public int bhBodyFatRateLevel;
    public int bhMuscleKgLevel;
    public int bhSkeletalMuscleKgLevel;
    public int bhBoneKgLevel;
    public int bhVFALLevel;
    /**
     * bhProteinRate and bhWaterRate are measured rates, placed here beside their matching level
     * fields.
     */
    public float bhProteinRate;
    public int bhProteinRateLevel;
    public float bhWaterRate;
    public int bhWaterRateLevel;
    public int bhBodyFatSubCutRateLevel;

    // Sport Consume calories, Kcal/hr
    public int bhProduct;
    public int bhWalking;
    public int bhBicycle;
    public int bhJogging;
    public int bhMountainClimbing;
    public int bhRopeJumping;
    public int bhSwim;
    public int bhBadminton;
    public int bhTableTennis;
    public int bhTennis;
    public int bhFootball;
    public int bhBasketball;
    public int bhSquash;
    public int bhRacketBall;
    public int bhTaekwondo;
    public int bhGolf;
    public int bhOrientalFencing;
    public int bhGateBall;

   /**
    * The int result indexes BhErrorType.values(), so its valid range is set by how many constants
    * that enum declares.
    */
   public native int getBodyComposition();

    public native String getSDKVersion();

    static {
        // Loaded in the static initializer, so the native methods are bound before any instance
        // can call them; a missing library fails class initialization with UnsatisfiedLinkError.
        System.loadLibrary("bh1BodyComposition");
    }


    /**
     * Demonstration with fixed inputs: one call, then a printout chosen by the returned error
     * type.
     */
    public static void main(String[] args) {

        BhTwoLegs140 BH = new BhTwoLegs140();

        BH.bhAge = 50;
        BH.bhHeightCm = 170f;
        BH.bhWeightKg = 50f;
        BH.bhSex = BhSex.MALE.ordinal();
        BH.bhPeopleType = BhPeopleType.NORMAL.ordinal();
        BH.bhZTwoLegsEnCode = 645796;

        // Depends on BhErrorType's declaration order matching the native return codes.
        BhErrorType bhErrorType = BhErrorType.values()[BH.getBodyComposition()];

        System.out.println("错误信息：" + bhErrorType);
        System.out.println(BH.getSDKVersion());
        // Measurements print only under NONE; each error case prints the value that broke its
        // stated range.
        switch (bhErrorType) {
            case NONE:
                System.out.println("no Error");
                System.out.println("體重(Kg)=" + BH.bhWeightKg);
                System.out.println("身高(cm)=" + BH.bhHeightCm);
                System.out.println("年齡(歲)=" + BH.bhAge);
                System.out.println("性別=" + BhSex.values()[BH.bhSex]);
                System.out.println("用戶類型=" + BH.bhPeopleType);
                System.out.println("加密阻抗-雙腳=" + BH.bhZTwoLegsEnCode);
                System.out.println("解密阻抗-雙腳(Ω)=" + BH.bhZTwoLegsDeCode);
                System.out.println("体脂率=" + BH.bhBodyFatRate);
                System.out.println("身體年齡(歲)=" + BH.bhBodyAge);
                System.out.println("身體得分(分)=" + BH.bhBodyScore);
                System.out.println("身體類型=" + BH.bhBodyType);
                System.out.println("理想體重(kg)=" + BH.bhIdealWeightKg);
                System.out.println("BMI=" + BH.bhBMI);
                System.out.println("BMI等级=" + BH.bhBMILevel);
                System.out.println("BMI-瘦or普通=" + BH.bhBMIListUnderOrNormal);
                System.out.println("BMI-普通or偏胖=" + BH.bhBMIListNormalOrOver);
                System.out.println("BMI-偏胖or肥胖=" + BH.bhBMIListOverOrObese);
                System.out.println("内脏脂肪等级=" + BH.bhVFAL);
                System.out.println("内脏脂肪等级標準=标准or警惕" + BH.bhVFALListStandardOrAlert);
                System.out.println("内脏脂肪等级標準=警惕or危险" + BH.bhVFALListAlertOrDanger);

                break;
            case AGE:
                System.out.println("AGE 錯誤類型,範圍6~99,當前值" + BH.bhAge);
                break;
            case HEIGHT:
                System.out.println("HEIGHT 錯誤,範圍90~220,當前值" + BH.bhHeightCm);
                break;
            case WEIGHT:
                System.out.println("WEIGHT 錯誤,範圍10.0~200.0,當前值" + BH.bhWeightKg);
                break;
            case SEX:
                System.out.println("SEX 錯誤類型,範圍0~1,當前值" + BH.bhSex);
                break;
            case PEOPLE_TYPE:
                System.out.println("PEOPLE_TYPE 錯誤,範圍0~1" + BH.bhPeopleType);
                break;
            case IMPEDANCE_TWO_LEGS:
                // The decoded value is printed because the 200 to 1200 limit is given in ohms.
                System.out.println("雙腳阻抗錯誤,範圍200~1200,當前值" + BH.bhZTwoLegsDeCode);
                break;

        }

    }
}
