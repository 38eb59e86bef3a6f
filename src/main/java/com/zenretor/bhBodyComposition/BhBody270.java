/*
 * Wraps a native body-composition routine. Callers set age, height, sex, weight and ten encoded
 * impedances in public fields, then call getBodyComposition. Its int result is an index into
 * BhErrorType. After that call, main reads the decoded impedances and the result fields:
 * whole-body values with standard bounds and levels, calorie figures, 30-minute exercise figures
 * and per-segment values. The fields are the only channel between Java and native code, so the
 * order is fixed: inputs first, then the call, then reads. main runs this flow on sample values
 * and prints each field.
 */
package com.zenretor.bhBodyComposition;

/**
 * One instance holds one measurement. Its fields are plain public state with no synchronization,
 * so one instance should not be shared across concurrent calls.
 */
public class BhBody270
{
	/**
	 * Runs once, when the class is initialized, so the native methods are bound before any
	 * instance exists; if the library cannot be found, System.loadLibrary throws
	 * UnsatisfiedLinkError at that point.
	 */
	static
	{
		System.loadLibrary("bhBodyComposition"); //載入原生庫 bhBodyComposition

	}

	/**
	 * Returns an int that main uses directly as an index into BhErrorType.values(), so the value
	 * must lie between zero and the number of constants minus one, or the lookup throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public native int getBodyComposition();
	/**
	 * Returns a String that main prints unchanged; it takes no input from the fields.
	 */
	public native String getSDKVersion ();


	//---------------------個人資訊---------------------
	public int bhAge;//年齡(歲)
	public float bhHeightCm;//身高(cm)
	/**
	 * Holds an ordinal of BhSex, written with BhSex.MALE.ordinal() and read back with
	 * BhSex.values()[bhSex]; main's SEX message states the range 0 to 1.
	 */
	public int bhSex;//性別
	public float bhWeightKg;  //體重(Kg)
	//----------------------------------------------------

	//---------------------阻抗----------------------------
	public long bhZ20KhzRightArmEnCode;
	/**
	 * These fields are long rather than int because the sample codes exceed the signed 32-bit
	 * limit: for example 3781622117 is larger than 2147483647 and would not fit in an int.
	 */
	public long bhZ20KhzLeftArmEnCode;

	public long bhZ20KhzTrunkEnCode;

	public long bhZ20KhzRightLegEnCode;
	public long bhZ20KhzLeftLegEnCode;

	public long bhZ100KhzRightArmEnCode;
	public long bhZ100KhzLeftArmEnCode;

	public long bhZ100KhzTrunkEnCode;

	public long bhZ100KhzRightLegEnCode;
	public long bhZ100KhzLeftLegEnCode;



	/**
	 * The decoded counterparts of the encoded fields above, one per segment and frequency; they
	 * keep Java's default 0.0 until the native call runs, and the impedance error messages give
	 * 200 to 1200 as the accepted range.
	 */
	public float bhZ20KhzRightArmDeCode;
	public float bhZ20KhzLeftArmDeCode;

	public float bhZ20KhzTrunkDeCode;

	public float bhZ20KhzRightLegDeCode;
	public float bhZ20KhzLeftLegDeCode;

	public float bhZ100KhzRightArmDeCode;
	public float bhZ100KhzLeftArmDeCode;

	public float bhZ100KhzTrunkDeCode;

	public float bhZ100KhzRightLegDeCode;
	public float bhZ100KhzLeftLegDeCode;

	//----------------------------------------------------

	//---------------------全身體組成------------------------
	public float bhWaterKg;  //水分量(Kg)
	/**
	 * Each whole-body quantity follows the same pattern: a value, a standard lower and upper
	 * bound, and an int level; main prints the value and bounds but never the level fields.
	 */
	public float bhWaterKgListMin;  //水分量(Kg)標準Min
	public float bhWaterKgListMax;  //水分量(Kg)標準Max
	public int	bhWaterKgLevel;//水分量-等級

	public float bhMineralKg;  //無機鹽量(Kg)
	public float bhMineralKgListMin;  //無機鹽量(Kg)標準Min
	public float bhMineralKgListMax;  //無機鹽量(Kg)標準Max
	public int	bhMineralKgLevel;//無機鹽量-等級


	public float bhProteinKg;  //蛋白質量(Kg)
	public float bhProteinKgListMin;  //蛋白質量(Kg)標準Min
	public float bhProteinKgListMax;  //蛋白質量(Kg)標準Max
	public int	bhProteinKgLevel;//蛋白質量-等級

	public float bhBodyFatKg;  //脂肪量(Kg)
	public float bhBodyFatKgListMin;  //脂肪量(Kg)標準Min
	public float bhBodyFatKgListMax;  //脂肪量(Kg)標準Max
	public int	bhBodyFatKgLevel;//脂肪量-等級

	public float bhBoneKg;  //骨量(Kg)
	public float bhBoneKgListMin;  //骨量(Kg)標準Min
	public float bhBoneKgListMax;  //骨量(Kg)標準Max
	public int	bhBoneKgLevel;//骨量-等級


	public float bhBodyFatFreeMassKg;  //去脂體重(Kg)
	public float bhBodyFatFreeMassKgListMin;  //去脂體重(Kg)標準Min
	public float bhBodyFatFreeMassKgListMax;  //去脂體重(Kg)標準Max
	public int	bhBodyFatFreeMassKgLevel;//去脂體重-等級

	/**
	 * The only muscle value without its own bounds or level.
	 */
	public float bhMuscleRate;//肌肉率(%)
	public float bhMuscleKg;//肌肉量(Kg)
	public float bhMuscleKgListMin;//肌肉量(Kg)標準Min
	public float bhMuscleKgListMax;//肌肉量(Kg)標準Max
	public int	bhMuscleKgLevel;//肌肉量-等級

	public float bhSkeletalMuscleKg;	//骨骼肌量(Kg)
	public float bhSkeletalMuscleKgListMin;	//骨骼肌量(Kg)標準Min
	public float bhSkeletalMuscleKgListMax;	//骨骼肌量(Kg)標準Max
	public int bhSkeletalMuscleKgLevel;//骨骼肌量-等級


	public float bhWaterECWKg;  //細胞外水量(Kg)
	public float bhWaterECWKgListMin;  //細胞外水量(Kg)標準Min
	public float bhWaterECWKgListMax;  //細胞外水量(Kg)標準Max
	public int	bhWaterECWKgLevel;//細胞外水量-等級


	public float bhWaterICWKg;  //細胞內水量(Kg)
	public float bhWaterICWKgListMin;  //細胞內水量(Kg)標準Min
	public float bhWaterICWKgListMax;  //細胞內水量(Kg)標準Max
	public int	bhWaterICWKgLevel;//細胞內水量-等級

	public float bhCellMassKg;	//身體細胞量(Kg)
	public float bhCellMassKgListMin;	//身體細胞量(Kg)標準Min
	public float bhCellMassKgListMax;	//身體細胞量(Kg)標準Max
	public int bhCellMassKgLevel;//身體細胞量-等級


	/**
	 * Only the rate, not the kilogram amount, carries bounds and a level.
	 */
	public float bhBodyFatSubCutKg;//皮下脂肪量(Kg)
	public float bhBodyFatSubCutRate;//皮下脂肪率(%)
	public float bhBodyFatSubCutRateListMin;//皮下脂肪率(%)標準Min
	public float bhBodyFatSubCutRateListMax;//皮下脂肪率(%)標準Max
	public int	bhBodyFatSubCutRateLevel;//皮下脂肪率-等級


	/**
	 * An int code that main prints as a raw number, with no mapping to a name.
	 */
	public int bhBodyType;//身體類型
	/**
	 * Here the level comes before the value, and the value is an int while its bounds are floats.
	 */
	public int bhBMRLevel;
	public int bhBMR;//基礎代謝量(Kcal/day)
	public float bhBMRListMin;//基礎代謝量(Kcal/day)標準Min
	public float bhBMRListMax;//基礎代謝量(Kcal/day)標準Max


	/**
	 * Printed alone, with no bounds or level.
	 */
	public int bhDCI;//建議卡路里攝入量(Kcal/Day)

	public int bhBodyScore;//身體得分
	public int bhBodyAge;//身體年齡(歲)


	/**
	 * An int value with float bounds, like the BMR group above.
	 */
	public int bhVFALLevel;
	public int bhVFAL;//內臟脂肪等級
	public float bhVFALListMin;//內臟脂肪等級標準Min
	public float bhVFALListMax;//內臟脂肪等級標準Max

	public int bhBMILevel;
	public float bhBMI;//人體質量指數BMI
	public float bhBMIListMin;//人體質量指數BMI標準Min
	public float bhBMIListMax;//人體質量指數BMI標準Max


	public float bhBodyFatRate;//脂肪率
	public float bhBodyFatRateListMin;//脂肪率,標準Min
	public float bhBodyFatRateListMax;//脂肪率,標準Max
	public int bhBodyFatRateLevel;//脂肪率,等級


	/**
	 * Follows the value, bounds and level pattern of the groups above.
	 */
	public float bhWHR;//腰臀比
	public float bhWHRListMin;//腰臀比標準Min
	public float bhWHRListMax;//腰臀比標準Max
	public int bhWHRLevel;//腰臀比等級


	public float bhObesity;//肥胖度
	public float bhObesityListMin;//肥胖度標準Min
	public float bhObesityListMax;//肥胖度標準Max
	public int bhObesityLevel;//肥胖度等級


	/**
	 * Four float results printed as raw values, with no bounds or levels.
	 */
	public float bhIdealWeightKg;//理想體重
	public float bhWeightKgCon;//體重控制
	public float bhMuscleKgCon;//肌肉控制
	public float bhBodyFatKgCon;//體脂控制


	//----------------------------------------------------

	//---------------------運動消耗(30min)--------------------
	public int bhWalking;//30min運動消耗-步行
	/**
	 * Eighteen int fields, one per activity, each for 30 minutes of exercise; main prints all
	 * eighteen in declaration order.
	 */
	public int bhGolf;//30min運動消耗-高爾夫
	public int bhGateBall;//30min運動消耗-門球
	public int bhTennis;//30min運動消耗-網球
	public int bhBicycle;//30min運動消耗-自行車
	public int bhBasketball;//30min運動消耗-籃球
	public int bhSquash;//30min運動消耗-壁球
	public int bhRacketBall;//30min運動消耗-彈力球
	public int bhTaekwondo;//30min運動消耗-跆拳道
	public int bhOrientalFencing;//30min運動消耗-擊劍
	public int bhMountainClimbing;//30min運動消耗-爬山
	public int bhSwim;//30min運動消耗-游泳
	public int bhAerobic;//30min運動消耗-有氧操
	public int bhJogging;//30min運動消耗-慢跑
	public int bhFootball;//30min運動消耗-足球
	public int bhRopeJumping;//30min運動消耗-跳繩
	public int bhBadminton;//30min運動消耗-羽毛球
	public int bhTableTennis;//30min運動消耗-乒乓球

	//----------------------------------------------------


	//---------------------節段分析--------------------------
	public float bhBodyFatKgTrunk;	//節段分析-軀幹體脂量
	/**
	 * The per-segment fields cover trunk, both legs and both arms, each with a fat amount, a fat
	 * rate and a muscle amount; none of them has bounds or a level.
	 */
	public float bhBodyFatKgLeftLeg;	//節段分析-左腳體脂量
	public float bhBodyFatKgRightLeg;	//節段分析-右腳體脂量

	public float bhBodyFatKgLeftArm;	//節段分析-左手體脂量(Kg)
	public float bhBodyFatKgRightArm;	//節段分析-右手體脂量(Kg)

	public float bhBodyFatRateTrunk;	//節段分析-軀幹體脂率(%)
	public float bhBodyFatRateLeftLeg;	//節段分析-左腳體脂率(%)
	public float bhBodyFatRateRightLeg;	//節段分析-右腳體脂率(%)

	public float bhBodyFatRateLeftArm;	//節段分析-左手體脂率(%)
	public float bhBodyFatRateRightArm;	//節段分析-右手體脂率(%)

	public float bhMuscleKgTrunk;	//節段分析-軀幹肌肉量(Kg)
	public float bhMuscleKgLeftLeg;	//節段分析-左腳肌肉量(Kg)
	public float bhMuscleKgRightLeg;	//節段分析-右腳肌肉量(Kg)

	public float bhMuscleKgLeftArm;	//節段分析-左手肌肉量(Kg)
	public float bhMuscleKgRightArm;	//節段分析-右手肌肉量(Kg)


	//--------------------------------------------------



	public static void main(String[] args)
	{
		// The static initializer, and with it the library load, has already run by now, because
		// main is a static method of this same class.
		BhBody270 bhBody270 = new BhBody270();
		bhBody270.bhAge = 45;
		bhBody270.bhHeightCm = 160.0f;
		bhBody270.bhWeightKg = 65.0f;
		// Stores the enum's position, not the enum itself, because the field is a plain int shared
		// with the native code.
		bhBody270.bhSex = BhSex.MALE.ordinal();

		// Sample encoded inputs for all ten segment and frequency pairs; the decoded fields are
		// left unset and are read only after the native call.
		bhBody270.bhZ20KhzRightArmEnCode = 2433844368L;
		bhBody270.bhZ20KhzLeftArmEnCode = 3781622117L;
		bhBody270.bhZ20KhzTrunkEnCode = 1349958013L;
		bhBody270.bhZ20KhzRightLegEnCode = 1365295937L;
		bhBody270.bhZ20KhzLeftLegEnCode = 1903359127L;
		bhBody270.bhZ100KhzRightArmEnCode = 2447381468L;
		bhBody270.bhZ100KhzLeftArmEnCode = 1909750593L;
		bhBody270.bhZ100KhzTrunkEnCode = 2954962439L;
		bhBody270.bhZ100KhzRightLegEnCode = 4036701847L;
		bhBody270.bhZ100KhzLeftLegEnCode = 2421978775L;


		// The index conversion depends on BhErrorType declaring its constants in the same order as
		// the codes the native routine returns; reordering the enum would change which case below
		// runs.
		BhErrorType bhErrorType = BhErrorType.values()[bhBody270.getBodyComposition()];

		// The error is printed before the switch, so it appears on every run, including a run with
		// NONE.
		System.out.println("错误信息："+bhErrorType);
		// The version is printed whatever the error result.
		System.out.println(bhBody270.getSDKVersion());
		// Only the listed constants have cases; any other BhErrorType value adds no output beyond
		// the two lines above.
		switch(bhErrorType)
		{
			// On success, prints the inputs, then the encoded and decoded impedances, then every
			// result group, in the order the fields are declared.
			case NONE:
				System.out.println("體重(Kg)="+ bhBody270.bhWeightKg);
				System.out.println("身高(cm)="+ bhBody270.bhHeightCm);
				System.out.println("年齡(歲)="+ bhBody270.bhAge);
				// Turns the stored ordinal back into a name; a bhSex outside BhSex's range would
				// throw here.
				System.out.println("性別="+ BhSex.values()[bhBody270.bhSex]);
				System.out.println("加密阻抗-20Khz右手="+ bhBody270.bhZ20KhzRightArmEnCode);
				System.out.println("加密阻抗-20Khz左手="+ bhBody270.bhZ20KhzLeftArmEnCode);
				System.out.println("加密阻抗-20Khz躯干="+ bhBody270.bhZ20KhzTrunkEnCode);
				System.out.println("加密阻抗-20Khz右脚="+ bhBody270.bhZ20KhzRightLegEnCode);
				System.out.println("加密阻抗-20Khz左手="+ bhBody270.bhZ20KhzLeftLegEnCode);

				System.out.println("加密阻抗-100Khz右手="+ bhBody270.bhZ100KhzRightArmEnCode);
				System.out.println("加密阻抗-100Khz左手="+ bhBody270.bhZ100KhzLeftArmEnCode);
				System.out.println("加密阻抗-100Khz躯干="+ bhBody270.bhZ100KhzTrunkEnCode);
				System.out.println("加密阻抗-100Khz右脚="+ bhBody270.bhZ100KhzRightLegEnCode);
				System.out.println("加密阻抗-100Khz左脚="+ bhBody270.bhZ100KhzLeftLegEnCode);

				System.out.println("解密阻抗-20Khz右手="+ bhBody270.bhZ20KhzRightArmDeCode);
				System.out.println("解密阻抗-20Khz左手="+ bhBody270.bhZ20KhzLeftArmDeCode);
				System.out.println("解密阻抗-20Khz躯干="+ bhBody270.bhZ20KhzTrunkDeCode);
				System.out.println("解密阻抗-20Khz右脚="+ bhBody270.bhZ20KhzRightLegDeCode);
				System.out.println("解密阻抗-20Khz左手="+ bhBody270.bhZ20KhzLeftLegDeCode);

				System.out.println("解密阻抗-100Khz右手="+ bhBody270.bhZ100KhzRightArmDeCode);
				System.out.println("解密阻抗-100Khz左手="+ bhBody270.bhZ100KhzLeftArmDeCode);
				System.out.println("解密阻抗-100Khz躯干="+ bhBody270.bhZ100KhzTrunkDeCode);
				System.out.println("解密阻抗-100Khz右脚="+ bhBody270.bhZ100KhzRightLegDeCode);
				System.out.println("解密阻抗-100Khz左脚="+ bhBody270.bhZ100KhzLeftLegDeCode);

				// From here on, the printed values are the native results; the bounds lines print
				// the label text first and then the number, with no separator.
				System.out.println("全身体组成参数");
				System.out.println("水分量(Kg)="+bhBody270.bhWaterKg);
				System.out.println("水分量(Kg)標準=Min" +bhBody270.bhWaterKgListMin);
				System.out.println("水分量(Kg)標準=Max" +bhBody270.bhWaterKgListMax);

				System.out.println("无机盐量(Kg)="+bhBody270.bhMineralKg);
				System.out.println("无机盐量(Kg)標準=Min" +bhBody270.bhMineralKgListMin);
				System.out.println("无机盐量(Kg)標準=Max" +bhBody270.bhMineralKgListMax);

				System.out.println("骨量(Kg)="+bhBody270.bhBoneKg);
				System.out.println("骨量(Kg)標準=Min" +bhBody270.bhBoneKgListMin);
				System.out.println("骨量(Kg)標準=Max" +bhBody270.bhBoneKgListMax);

				System.out.println("脂肪量(Kg)="+bhBody270.bhBodyFatKg);
				System.out.println("脂肪量(Kg)標準=Min" +bhBody270.bhBodyFatKgListMin);
				System.out.println("脂肪量(Kg)標準=Max" +bhBody270.bhBodyFatKgListMax);

				System.out.println("蛋白质量(Kg)="+bhBody270.bhProteinKg);
				System.out.println("蛋白质量(Kg)標準=Min" +bhBody270.bhProteinKgListMin);
				System.out.println("蛋白质量(Kg)標準=Max" +bhBody270.bhProteinKgListMax);

				System.out.println("去脂体重(Kg)="+bhBody270.bhBodyFatFreeMassKg);
				System.out.println("去脂体重(Kg)標準=Min" +bhBody270.bhBodyFatFreeMassKgListMin);
				System.out.println("去脂体重(Kg)標準=Max" +bhBody270.bhBodyFatFreeMassKgListMax);

				System.out.println("肌肉率(%)="+bhBody270.bhMuscleRate);
				System.out.println("肌肉量(Kg)="+bhBody270.bhMuscleKg);
				System.out.println("肌肉量(Kg)標準=Min" +bhBody270.bhMuscleKgListMin);
				System.out.println("肌肉量(Kg)標準=Max" +bhBody270.bhMuscleKgListMax);

				System.out.println("骨骼肌量(Kg)="+bhBody270.bhSkeletalMuscleKg);
				System.out.println("骨骼肌量(Kg)標準=Min" +bhBody270.bhSkeletalMuscleKgListMin);
				System.out.println("骨骼肌量(Kg)標準=Max" +bhBody270.bhSkeletalMuscleKgListMax);

				System.out.println("细胞外水量(Kg)="+bhBody270.bhWaterECWKg);
				System.out.println("细胞外水量(Kg)標準=Min" +bhBody270.bhWaterECWKgListMin);
				System.out.println("细胞外水量(Kg)標準=Max" +bhBody270.bhWaterECWKgListMax);

				System.out.println("细胞内水量(Kg)="+bhBody270.bhWaterICWKg);
				System.out.println("细胞内水量(Kg)標準=Min" +bhBody270.bhWaterICWKgListMin);
				System.out.println("细胞内水量(Kg)標準=Max" +bhBody270.bhWaterICWKgListMax);

				System.out.println("身体细胞量(Kg)="+bhBody270.bhCellMassKg);
				System.out.println("身体细胞量(Kg)標準=Min" +bhBody270.bhCellMassKgListMin);
				System.out.println("身体细胞量(Kg)標準=Max" +bhBody270.bhCellMassKgListMax);

				System.out.println("皮下脂肪量(Kg)="+bhBody270.bhBodyFatSubCutKg);
				System.out.println("皮下脂肪率(%)="+bhBody270.bhBodyFatSubCutRate);

				System.out.println("皮下脂肪率(%)標準=Min" +bhBody270.bhBodyFatSubCutRateListMin);
				System.out.println("皮下脂肪率(%)標準=Max" +bhBody270.bhBodyFatSubCutRateListMax);

				// Printed without its bounds or level.
				System.out.println("身體類型="+bhBody270.bhBodyType);

				// The int BMR and its float bounds print in different formats, for example 1500
				// next to 1400.0.
				System.out.println("基础代谢量(Kcal/day)="+bhBody270.bhBMR);
				System.out.println("基础代谢量(Kcal/day)標準=Min" +bhBody270.bhBMRListMin);
				System.out.println("基础代谢量(Kcal/day)標準=Max" +bhBody270.bhBMRListMax);

				// A single int with no bounds.
				System.out.println("建议卡路里摄入量(Kcal/Day)="+bhBody270.bhDCI);

				System.out.println("身体得分(分)="+bhBody270.bhBodyScore);
				System.out.println("身体年齡(歲)="+bhBody270.bhBodyAge);

				// The visceral fat value is an int, so it prints with no decimal point.
				System.out.println("内脏脂肪等级="+bhBody270.bhVFAL);
				System.out.println("内脏脂肪等级標準=Min" +bhBody270.bhVFALListMin);
				System.out.println("内脏脂肪等级標準=Max" +bhBody270.bhVFALListMax);

				System.out.println("人体质量指数BMI="+bhBody270.bhBMI);
				System.out.println("人体质量指数BMI標準=Min" +bhBody270.bhBMIListMin);
				System.out.println("人体质量指数BMI標準=Max" +bhBody270.bhBMIListMax);

				System.out.println("脂肪率="+bhBody270.bhBodyFatRate);
				System.out.println("脂肪率標準=Min" +bhBody270.bhBodyFatRateListMin);
				System.out.println("脂肪率標準=Max" +bhBody270.bhBodyFatRateListMax);

				System.out.println("腰臀比="+bhBody270.bhWHR);
				System.out.println("腰臀比標準=Min" +bhBody270.bhWHRListMin);
				System.out.println("腰臀比標準=Max" +bhBody270.bhWHRListMax);

				System.out.println("肥胖度="+bhBody270.bhObesity);
				System.out.println("肥胖度標準=Min" +bhBody270.bhObesityListMin);
				System.out.println("肥胖度標準=Max" +bhBody270.bhObesityListMax);

				System.out.println("理想体重="+bhBody270.bhIdealWeightKg);
				System.out.println("体重控制="+bhBody270.bhWeightKgCon);
				System.out.println("肌肉控制="+bhBody270.bhMuscleKgCon);
				System.out.println("体脂控制="+bhBody270.bhBodyFatKgCon);

				// Prints the eighteen activity fields in the order they are declared.
				System.out.println("30min运动消耗-步行="+bhBody270.bhWalking);
				System.out.println("30min运动消耗-高爾夫="+bhBody270.bhGolf);
				System.out.println("30min运动消耗-門球="+bhBody270.bhGateBall);
				System.out.println("30min运动消耗-網球="+bhBody270.bhTennis);
				System.out.println("30min运动消耗-自行車="+bhBody270.bhBicycle);
				System.out.println("30min运动消耗-籃球="+bhBody270.bhBasketball);
				System.out.println("30min运动消耗-壁球="+bhBody270.bhSquash);
				System.out.println("30min运动消耗-彈力球="+bhBody270.bhRacketBall);
				System.out.println("30min运动消耗-跆拳道="+bhBody270.bhTaekwondo);
				System.out.println("30min运动消耗-擊劍="+bhBody270.bhOrientalFencing);
				System.out.println("30min运动消耗-爬山="+bhBody270.bhMountainClimbing);
				System.out.println("30min运动消耗-游泳="+bhBody270.bhSwim);
				System.out.println("30min运动消耗-有氧操="+bhBody270.bhAerobic);
				System.out.println("30min运动消耗-慢跑="+bhBody270.bhJogging);
				System.out.println("30min运动消耗-足球="+bhBody270.bhFootball);
				System.out.println("30min运动消耗-跳繩="+bhBody270.bhRopeJumping);
				System.out.println("30min运动消耗-羽毛球="+bhBody270.bhBadminton);
				System.out.println("30min运动消耗-乒乓球="+bhBody270.bhTableTennis);

				// Prints the per-segment fat amounts, then fat rates, then muscle amounts; each
				// group runs trunk, left leg, right leg, left arm, right arm.
				System.out.println("節段分析-軀幹體脂量="+bhBody270.bhBodyFatKgTrunk);
				System.out.println("節段分析-左腳體脂量="+bhBody270.bhBodyFatKgLeftLeg);
				System.out.println("節段分析-右腳體脂量="+bhBody270.bhBodyFatKgRightLeg);
				System.out.println("節段分析-左手體脂量="+bhBody270.bhBodyFatKgLeftArm);
				System.out.println("節段分析-右手體脂量="+bhBody270.bhBodyFatKgRightArm);

				System.out.println("節段分析-軀幹體脂率="+bhBody270.bhBodyFatRateTrunk);
				System.out.println("節段分析-左腳體脂率="+bhBody270.bhBodyFatRateLeftLeg);
				System.out.println("節段分析-右腳體脂率="+bhBody270.bhBodyFatRateRightLeg);
				System.out.println("節段分析-左手體脂率="+bhBody270.bhBodyFatRateLeftArm);
				System.out.println("節段分析-右手體脂率="+bhBody270.bhBodyFatRateRightArm);

				System.out.println("節段分析-軀幹肌肉量="+bhBody270.bhMuscleKgTrunk);
				System.out.println("節段分析-軀幹肌肉量="+bhBody270.bhMuscleKgLeftLeg);
				System.out.println("節段分析-軀幹肌肉量="+bhBody270.bhMuscleKgRightLeg);
				System.out.println("節段分析-軀幹肌肉量="+bhBody270.bhMuscleKgLeftArm);
				System.out.println("節段分析-軀幹肌肉量="+bhBody270.bhMuscleKgRightArm);





				// Without this break, control would fall through into the AGE message.
				break;
			// Each input-error case prints the accepted range stated in its message, followed by
			// the current field value.
			case AGE:
				System.out.println("AGE 錯誤類型,範圍6~99,當前值"+bhBody270.bhAge );
				break;
			case HEIGHT:
				System.out.println("HEIGHT 錯誤,範圍90~220,當前值"+bhBody270.bhHeightCm );
				break;
			case WEIGHT:
				System.out.println("WEIGHT 錯誤,範圍10.0~200.0,當前值"+bhBody270.bhWeightKg );
				break;
			case SEX:
				System.out.println("SEX 錯誤類型,範圍0~1,當前值"+bhBody270.bhSex );
				break;
			// The five impedance cases print only fixed text naming the segment and its range; no
			// field value is appended.
			case IMPEDANCE_RIGHT_ARM:
				System.out.println("右手阻抗錯誤,範圍200~1200,當前值" );
				break;
			case IMPEDANCE_LEFT_ARM:
				System.out.println("左手阻抗錯誤,範圍200~1200,當前值" );
				break;
			case IMPEDANCE_RIGHT_LEG:
				System.out.println("右脚阻抗錯誤,範圍200~1200,當前值" );
				break;
			case IMPEDANCE_LEFT_LEG:
				System.out.println("左脚阻抗錯誤,範圍200~1200,當前值" );
				break;
			case IMPEDANCE_TRUNK:
				System.out.println("躯干阻抗錯誤,範圍200~1200,當前值" );
				break;

		}

	}
}
