/*
 * Connects Java to a native body-composition library for a two-leg impedance reading. The class
 * loads the library when it is first initialised. Callers then fill the age, height, weight, sex,
 * people-type and encoded impedance fields and call getBodyComposition, whose int result indexes
 * BhErrorType. All data moves through this object's public fields. main shows that order: it
 * prints the result fields only when the result is zero, and otherwise prints the input that
 * failed its range check.
 */
package com.zenretor.bhBodyComposition;

/**
 * 双脚阻抗140
 */

public class BhTwoLegs140 {

    static {
        // Runs once at class initialisation, before either native method can be reached; if the
        // library cannot be found, the JVM throws UnsatisfiedLinkError and the class cannot be
        // used.
        System.loadLibrary("bhBodyComposition");
    }

    public int bhAge;//年龄
    public float bhHeightCm;//身高
    public float bhWeightKg;//体重
    /**
     * Holds the ordinal of a BhSex constant rather than the constant itself, so reordering that
     * enum changes the number sent to the native call; the range listed in main is 0 to 1.
     */
    public int bhSex;//性別

    /**
     * Input impedance in encoded form, for example 645796 in main; after a successful call, main
     * prints the decoded ohm value from bhZTwoLegsDeCode beside it.
     */
    public long bhZTwoLegsEnCode;//加密双脚阻抗

    public float bhZTwoLegsDeCode;//解密阻抗
    /**
     * Although it sits among the results, this is an input: main sets it from a BhPeopleType
     * ordinal before the call, with an accepted range of 0 to 1.
     */
    public int bhPeopleType;//用户分类
    public float bhBodyFatRate;//体脂率
    public int bhBodyAge;//身体年龄
    public int bhBodyScore;//身体得分
    public int bhBodyType;//身体类型
    public float bhBodyFatKg;//體脂重(Kg)
    public float bhBodyFatFreeMassKg;//去脂重(Kg)

    public float bhBodyFatSubCutKg;//皮下脂肪(Kg)
    public float bhBodyFatSubCutRate;//皮下脂肪(%)

    public int bhVFAL;//内臟脂肪等級
    public int bhVFALListStandardOrAlert;//内臟脂肪等級-標準or警惕
    public int bhVFALListAlertOrDanger;//内臟脂肪等級-警惕or危險

    public float bhBoneKg;//骨骼重（Kg）
    public int bhBoneKgLevel;//骨骼重等級
    /**
     * Each ...List...Or... field is the boundary between the two named bands; main prints such
     * boundaries next to the matching value and level, as it does for BMI.
     */
    public float bhBoneKgListUnderOrStandard;//骨骼重-不足/標準
    public float bhBoneKgListStandardOrExcellent;//骨骼重-標準/優良
    public float bhMuscleKg;//肌肉重（Kg）
    public float bhMuscleRate;//肌肉率(%)
    public int bhMuscleKgLevel;//肌肉重等級
    public float bhMuscleKgListUnderOrStandard;//肌肉重-不足/標準
    public float bhMuscleKgListStandardOrExcellent;//肌肉重-標準/優良
    public int bhWaterRateLevel;//水分等級
    public float bhWaterRate;//水分率
    public float bhWaterRateListUnderOrStandard;//水分率(%)-不足/ 標準
    public float bhWaterRateListStandardOrExcellent;//水分率(%)-標準/ 優良
    public int bhBMILevel;//BMI等級
    public float bhBMI;//BMI
    public float bhBMIListUnderOrNormal;//BMI-瘦/普通
    public float bhBMIListNormalOrOver;//BMI-普通/偏胖
    public float bhBMIListOverOrObese;//BMI-偏胖/肥胖
    public float bhBodyFatRateListStandardMinusOrStandardPlus;//體脂率-標準_/標準+
    public float bhBodyFatRateListUnderFatOrStandardMinus;//體脂率-偏瘦/標準_
    public float bhBodyFatRateListStandardPlusOrOverFat;//體脂率-標準+/偏胖
    public float bhBodyFatRateListOverFatOrObese;//體脂率-偏胖/肥胖
    public int bhBodyFatRateLevel;//體脂率等級

    public float bhProteinRate;//蛋白质率(%)
    public int bhProteinRateLevel;//蛋白质等级
    public float bhProteinRateListUnderOrStandard;//蛋白质率(%)-不足/標準
    public float bhProteinRateListStandardOrExcellent;//蛋白质率(%)-標準/ 優良
    public int bhBMR;//基礎代謝
    public int bhBMRLevel;//基礎代謝等級
    public int bhBMRListUnderOrStandard;//基礎代謝 偏低/標準
    public float bhIdealWeightKg;//理想體重(kg)
    public float bhSkeletalMuscleKg;//骨骼肌（Kg）
    public int bhSkeletalMuscleKgLevel;//骨骼肌（Kg）等級
    public float bhSkeletalMuscleKgListUnderOrStandard;//骨骼肌-不足/標準
    public float bhSkeletalMuscleKgListStandardOrExcellent;//骨骼肌-標準/優良

    public float bhBodyFatSubCutRateListUnderOrStandard;//皮下脂肪率(%)-不足/標準
    public float bhBodyFatSubCutRateListStandardOrOver;//皮下脂肪率(%)-標準/超標
    public int bhBodyFatSubCutRateLevel;//皮下脂肪率等级

    //========== (运动消耗卡路里) =============
    public int bhAerobic; //有氧运动
    public int bhWalking; //走路
    public int bhRopeJumping; //跳繩
    public int bhJogging; //慢跑
    public int bhBicycle; //脚踏車
    public int bhTennis; //网球
    public int bhTableTennis; //乒乓球
    public int bhBadminton; //羽毛球
    public int bhBasketball; //篮球
    public int bhFootball; //足球
    public int bhMountainClimbing; //爬山
    public int bhSquash; //壁球
    public int bhSwim; //游泳
    public int bhOrientalFencing; //東洋劍
    public int bhGolf; //高爾夫球
    public int bhTaekwondo; //跆拳道
    public int bhRacketBall; //壁球
    public int bhGateBall; //門球

    public native String getSDKVersion();

    /**
     * Returns an index into BhErrorType.values(): main treats 0 as success and uses any other
     * value to choose which input to report. A value outside the enum's range makes the array
     * lookup throw ArrayIndexOutOfBoundsException.
     */
    public native int getBodyComposition();

    public static void main(String[] args) {

        // Sample run: every input is set before the native call, and main reads nothing back until
        // the call returns.
        BhTwoLegs140 bhTwoLegs140 = new BhTwoLegs140();
        bhTwoLegs140.bhAge = 50;//年龄 (6~99)
        bhTwoLegs140.bhHeightCm = 170.0f;//身高
        bhTwoLegs140.bhWeightKg = 50.0f;//体重
        // ordinal() turns the enum constant into the int the native side takes; the NONE branch
        // turns it back with BhSex.values()[...] for printing.
        bhTwoLegs140.bhSex = BhSex.MALE.ordinal();//性別
        bhTwoLegs140.bhPeopleType = BhPeopleType.NORMAL.ordinal();//用户分类
        bhTwoLegs140.bhZTwoLegsEnCode = 645796;//加密双脚阻抗
        // The result is kept in a variable because it is both printed and used to look up the enum
        // constant for the switch.
        int errorType = bhTwoLegs140.getBodyComposition();

        //说明： 当 getBodyComposition() == 0 代表返回数据正常(无错误)
        // （0）  BhErrorType.NONE；
        // （1）  BhErrorType.AGE; //年龄错误 （6~99）
        // （2）  BhErrorType.HEIGHT;//身高错误 （90~220）
        // （3）  BhErrorType.WEIGHT;//体重错误 (10.0~200.0）
        // （4）  BhErrorType.SEX;//性別错误 （0~1）
        // （5）  BhErrorType.PEOPLE_TYPE; //用户分类 （0~1）
        // （6）  BhErrorType.IMPEDANCE_TWO_LEGS； //双脚阻抗错误 （200~1200）

        System.out.println("错误信息：" + BhErrorType.values()[errorType]);
        System.out.println(bhTwoLegs140.getSDKVersion());//SDK 版本号
        // Only the NONE case prints the derived fields; each error case prints the one input whose
        // range check failed, together with its allowed range. A constant not listed here matches
        // no case, so nothing more is printed.
        switch (BhErrorType.values()[errorType]) {
            case NONE:
                System.out.println("no Error");
                System.out.println("體重(Kg)=" + bhTwoLegs140.bhWeightKg);
                System.out.println("身高(cm)=" + bhTwoLegs140.bhHeightCm);
                System.out.println("年齡(歲)=" + bhTwoLegs140.bhAge);
                System.out.println("性別=" + BhSex.values()[bhTwoLegs140.bhSex]);
                System.out.println("用戶類型=" + bhTwoLegs140.bhPeopleType);
                System.out.println("加密阻抗-雙腳=" + bhTwoLegs140.bhZTwoLegsEnCode);
                System.out.println("解密阻抗-雙腳(Ω)=" + bhTwoLegs140.bhZTwoLegsDeCode);
                System.out.println("体脂率=" + bhTwoLegs140.bhBodyFatRate);
                System.out.println("身體年齡(歲)=" + bhTwoLegs140.bhBodyAge);
                System.out.println("身體得分(分)=" + bhTwoLegs140.bhBodyScore);
                System.out.println("身體類型=" + bhTwoLegs140.bhBodyType);
                System.out.println("理想體重(kg)=" + bhTwoLegs140.bhIdealWeightKg);
                System.out.println("BMI=" + bhTwoLegs140.bhBMI);
                System.out.println("BMI等级=" + bhTwoLegs140.bhBMILevel);
                System.out.println("BMI-瘦or普通=" + bhTwoLegs140.bhBMIListUnderOrNormal);
                System.out.println("BMI-普通or偏胖=" + bhTwoLegs140.bhBMIListNormalOrOver);
                System.out.println("BMI-偏胖or肥胖=" + bhTwoLegs140.bhBMIListOverOrObese);
                System.out.println("内脏脂肪等级=" + bhTwoLegs140.bhVFAL);
                System.out.println("内脏脂肪等级標準=标准or警惕" + bhTwoLegs140.bhVFALListStandardOrAlert);
                System.out.println("内脏脂肪等级標準=警惕or危险" + bhTwoLegs140.bhVFALListAlertOrDanger);
                break;
            case AGE:
                System.out.println("AGE 錯誤類型,範圍6~99,當前值" + bhTwoLegs140.bhAge);
                break;
            case HEIGHT:
                System.out.println("HEIGHT 錯誤,範圍90~220,當前值" + bhTwoLegs140.bhHeightCm);
                break;
            case WEIGHT:
                System.out.println("WEIGHT 錯誤,範圍10.0~200.0,當前值" + bhTwoLegs140.bhWeightKg);
                break;
            case SEX:
                System.out.println("SEX 錯誤類型,範圍0~1,當前值" + bhTwoLegs140.bhSex);
                break;
            case PEOPLE_TYPE:
                System.out.println("PEOPLE_TYPE 錯誤,範圍0~1" + bhTwoLegs140.bhPeopleType);
                break;
            case IMPEDANCE_TWO_LEGS:
                System.out.println("雙腳阻抗錯誤,範圍200~1200,當前值" + bhTwoLegs140.bhZTwoLegsDeCode);
                break;
        }

    }
}
