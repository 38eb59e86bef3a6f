package com.evvevik.vip.bean

/**
 * 支付商品信息
 */
data class Product(
    val actualAmount: Double = 0.0, //实际支付价格
    val appStoreCode: String = "", //苹果商品编码
    val bonusNum: Int = 0, //bonusType为天时,表示天数，bonusType为次时表示次数
    val bonusType: Int = 0, //激励类型
    val configId: String = "", //价格配置id
    val configType: Int = 0, // 套餐类型
    val couponExpireTime: Int = 0, //优惠券有效期
    val dailyStartPrice: String = "0", //会员日开始价格
    val description: String = "", //描述
    val firstAmount: Double = 0.0, //首次购买金额
    val freeNum: Int = 0, //不同freeType表示不同含义
    val freeType: Int = 0, //优待类型
    val isAuto: Int = 0, //是否自动续支付 1：是, 0:否
    val isFirstOrder: Int = 0, //是否为首单用户
    val labelIcon: String = "", //套餐内容描述图标链接
    val monthPrice: Double = 0.0, //月均价格
    val name: String = "", //标题名
    val promotionBonusDescription: String = "", //营销文案，给用户多少内容 说明
    val promotionBonusImage: String = "", //营销文案，内容奖励图 链接
    val promotionCourseDetailText: String = "", //课程详情
    val promotionGoodsTitleText: String = "", //营销商品标题标签 文字
    val promotionIndexPopupText: String = "", //首页活动弹窗
    val promotionProfileText: String = "", //营销商品描述文字
    val showAmount: Double = 0.0, //原价
    val supportPayTypes: List<Int> = listOf(), //支持支付方式
    val vipLevel: Int = 0, //会员等级
    val vipPackageType: Int = 0, //  套餐类型
    var isSelected: Boolean = false,
    val maxMemberNum: Int = 0, // 挂科券拥有人数
)
