/*
 * Holds one public static final version string per integration in a class with no methods or
 * state. Every field is set from a string literal, so it is a compile-time constant that javac
 * copies into each class that refers to it. After editing a value, every class that refers to it
 * must be recompiled, or it keeps the old text. Values are free-form text rather than numbers, so
 * ordering them needs parsing, not string comparison.
 */
package cn.draritro.commonsdk.entry;

/**
 * 各个渠道的SDK版本
 * 
 */
public class CommonsdkVersionName {
	
	/**
	 * The modifiers are written final static rather than static final. The order makes no
	 * difference, and this is still a compile-time constant like the rest.
	 */
	public final static String YYHUI_VersionName = "4.0.3";
	
	/** UC 渠道sdk版本  */
	public static final String UC_VersionName = "7.1.3";
	
	/**
	 * The name is lower-case, unlike most of its neighbours, and the suffix spelling varies across
	 * the class (VersionName, versionName). A search for these constants by name has to ignore
	 * case.
	 */
	public static final String xj_versionName = "1.0";
	
	/**360渠道sdk版本  */
	public static final String MOGU360_VersionName = "3.1";
	/**360渠道社交数据上传  */
	public static final String M360_SOCIAL_DATA_VERSIONNAME = "1.0";
	/** sdk65渠道sdk版本  */
	public static final String SDK65_VersionName = "1.6.1";
	
	/**
	 * This is a separate field from the similarly named one below, with its own value. Editing one
	 * does not touch the other.
	 */
	public static final String YWAN_VersionName = "2.3";
	/**
	 * The minor part keeps a leading zero. As text, "3.09" sorts before "3.1" because '0' comes
	 * before '1'. Splitting on dots and parsing gives 3, 9 against 3, 1, which orders them the
	 * other way.
	 */
	public static final String YYWAN_VersionName = "3.09";
	
	/** 陌陌渠道sdk版本  */
	public static final String MOMO_VersionName = "5.2.9";
	
	/** kugou SDK版本版本  */
	public static final String KUGOU_VersionName = "5.6.1";
	/** CHANYOU SDK版本  */
	public static final String CHANYOU_VersionName = "1.4";
	
	/** 91 SDK版本  */
	public static final String BAIDU91_VersionName = "3.2.6.3";
	
	/** jifeng SDK版本版本  */
	public static final String JIFENG_VersionName = "4.3.3";
	
	/** leshi SDK版本版本  */
	public static final String leshi_versionName = "2.2.9";
	
	public static final String chacha1_versionName = "2.2.0";
	
	/** bb游戏 SDK版本版本  */
	public static final String BiBiYouXi_versionName = "6.0";
	
	/** diandian SDK版本版本  */
	public static final String DianDian_versionName = "2.0";
	
	/** huanliu SDK版本版本  */
	public static final String HUANLIU_VersionName = "2.0";
	
	public static final String KENO_VersionName = "3.3";
	
	/** fanyueduowan SDK版本版本  */
	public static final String FANYUEDUOWAN_VersionName = "2.0";
	
	/** ysdk SDK版本版本  */
	public static final String ysdk_versionName = "1.1.0";
	
	/** 4399 SDK版本版本  */
	public static final String SDK4399_VersionName = "2.11.0.9";
	
	/**
	 * Three dot-separated parts, while many neighbours have two. Code comparing part by part must
	 * allow for the parts to differ in count.
	 */
	public static final String LEWAN_VersionName = "3.6.2";
	
	/** fanyue SDK版本版本  */
	public static final String FANYUE_VersionName = "2.7";
	
	/** vivo SDK版本版本  */
	public static final String VIVO_VersionName = "3.1.4";
	
	/** yiguo SDK版本版本  */
	public static final String YIGUO_VersionName = "3.11";
	
	/** mogoo SDK版本版本  */
	public static final String MOGOO_VersionName = "7.0";
	
	public static final String JRTT_VersionName = "3.0.6";
	
	/** union SDK版本版本  */
	public static final String UNION_VersionName = "3.0.0";
	
	/** samsung SDK版本版本  */
	public static final String SamSungYX_versionName = "3.0.2";
	
	/**
	 * This has the same value as the preceding Samsung constant, "3.0.2", but it is an independent
	 * field. Updating one leaves the other unchanged.
	 */
	public static final String SamSung_AIBEI_versionName = "3.0.2";
	
	/** 快用  SDK版本版本  */
	public static final String KuaiYong_versionName = "2.2.1";
	
	public static final String MGuo_versionName = "1.2.0";
	
	/**万豆荚*/
	public static final String WANDOUJIA_VersionName = "6.0.6";
	
	public static final String KKK_VersionName = "4.0";
	
	public static final String DANGLE_VersionName = "4.2.4";
	
	/**华为*/
	public static final String HUAWEI_VersionName = "7.2.3.300";
	
	/**UUCUN*/
	public static final String UUCUN_VersionName = "3.1.2";
	
	/**酷派*/
	public static final String COOLPAD_VersionName = "1.2.9";
	
	/**GS*/
	public static final String GS_VersionName = "1.0.19";
	
	/**
	 * This shares "1.0.19" with the constant above, but the two fields are independent.
	 */
	public static final String DDLE_VersionName = "1.0.19";
	
	/**
	 * The last segment is the letter "a", so a parser expecting digits between every dot fails on
	 * "2.5.4.a".
	 */
	public static final String CAOHUA_MSDK_VersionName = "2.5.4.a";
	/**
	 * This pairs with the constant above under the same prefix, but the values differ: 2.6.4 here
	 * against 2.5.4.a.
	 */
	public static final String CAOHUA_VersionName = "2.6.4";
	
	public static final String CC_SDK_versionName = "1.5";
	
	public static final String CASE7_VersionName = "1.1.0";
	
	/** TianWan*/
	public static final String TianWan_VersionName = "1.0.5";
	
	/** ZhangYue*/
	public static final String ZhangYue_VersionName = "1.0";
	
	/**duwan */
	public static final String DuWan_versionName = "3.6.0";
	
	/**moli */
	public static final String MoLi_versionName = "2.2.0";
	
	/**jdkj*/
	public static final String JDKJ_VersionName = "2.4.0";
	
	/**linyou*/
	public static final String LinYou_VersionName = "1.3.5";
	
	/**youlong*/
	public static final String YOULONG_VersionName = "2.9";
	
	public static final String MZYW_VersionName = "3.06.3";
	
	/**
	 * A build number follows the dotted part in parentheses. Splitting on dots yields "0(546)" as
	 * the last piece, which is not an integer.
	 */
	public static final String QIHU360_VersionName = "1.8.0(546)";
	/**qtld*/
	public static final String QTLD_VersionName = "3.3";
	
	public static final String DIYIQU_AB_VersionName = "3.4.6";
	
	public static final String Nubiya_versionName = "2.0.5";
	/**
	 * The name lacks the VersionName suffix used elsewhere in the class. A lookup that relies on
	 * that suffix would miss this field.
	 */
	public static final String TENG3k = "2.0.6";
	
	/**JinLi*/
	public static final String JINLI_VersionName = "4.0.5.t";

	/**QianBao*/
	public static final String QianBao_versionName = "1.0.0";
	
	public static final String DOUDOU_VersionName = "1.0.0.1";
	
	/**
	 * The third segment keeps its leading zeros, "0002". As text it differs from "2", although
	 * both parse to the same integer.
	 */
	public static final String HTC_VersionName = "6.12.0002";
	
	public static final String ZHUODONG_VersionName = "2.1.10.3";
	
	public static final String baidu_3K_versionName = "1.0.0";
	
	public static final String huashuo_versionName = "1.2";
	
	/**ShouYouBang*/
	public static final String ShouYouBang_versionName = "20150812";
	
	/**XSCM*/
	public static final String XSCM_versionName = "1.1.0";
	
	/**ShouMeng*/
	public static final String ShouMeng_versionName = "2.7.5";
	
	/** Sina*/
	public static final String Sina_VersionName = "1.0.3_112";
	
	/** xmw*/
	public static final String XMW_VersionName = "2.2.4";

	/** Sogou*/
	public static final String SoGou_VersionName = "2.1.0";
	
	/** qmyx*/
	public static final String QMYX_versionName = "1.0.1";
	
	/** EWan*/
	public static final String EWan_VersionName = "2.1.3";
	
	/** youku*/
	public static final String YOUKU_VersionName = "2.7.1";
	
	/**
	 * The name starts with a mixed-case prefix and digits after an underscore. It is still an
	 * ordinary constant like the others.
	 */
	public static final String Sdk_49you_versionName = "7.2.0";
	
	/** xiaomi*/
	public static final String XIAOMI_VersionName = "1.4.0";
	
	/** oppo*/
	public static final String OPPO_VersionName = "2.0.0";
	
	/** xunlei*/
	public static final String XUNLEI_VersionName = "2.0.4";
	
	/** gaoshouyou*/
	public static final String GaoShouYou_versionName = "1.0";
	
	/** pps*/
	public static final String PPS_VersionName = "3.6.4";
	
	/** shunwang*/
	public static final String shunwang_versionName = "2.0.1";
	
	/** youzi*/
	public static final String YOUZISDK_VersionName = "1.5.3";
	
	/** game37*/
	public static final String GAME37_VersionName = "2.1.1";
	
	/** bainaichuanshuo*/
	public static final String BAINA_VersionName = "2.3.2";
	
	/** zlzs*/
	public static final String ZLZS_versionName = "1.1.6";

	/** anfan*/
	public static final String ANFAN_VersionName = "2.4.3";
	
	public static final String SZMY_versionName = "1.0.7";
	
	public static final String GAME3G_VersionName = "5.2.16";
	
	/** BenShouJi*/
	public static final String BenShouJi_versionName = "1.1.14";
	
	/** anzhi*/
	public static final String ANZHI_VersionName = "4.2.0.1";
	
	public static final String MEIZU_VersionName = "3.0.10";
	
	/** zhuoyi*/
	public static final String ZHUOYI_VersionName = "1.1.6";
	
	/** aiyuewan*/
	public static final String aiyuewan_versionName = "2.8";
	
	public static final String PaoJiao_versionName = "2.6.6";
	
	/** LinYouYJ*/
	public static final String LinYouYJ_VersionName = "1.9";
	
	/** DianDianLeGou*/
	public static final String DianDianLeGou_versionName = "2.0";
	
	/** AngDa*/
	public static final String AngDa_versionName = "1.3";

	/** YouLe*/
	public static final String YOULE_VersionName = "1.1";
	
	/** ZhiDian*/
	public static final String ZHIDIAN_VersionName = "2.0.1";
	
	/** LenovoVersionName*/
	public static final String LENOVO_VersionName = "2.6.5";

	/**Kaopu*/
	public static final String KaoPu_versionName = "6.4.6";

	/**
	 * "4.01" has a leading zero after the dot. As text it differs from "4.1", but a per-part
	 * integer parse treats them as equal.
	 */
	public static final String YOUMI_VersionName = "4.01";
	
	/**LieBao*/
	public static final String LieBao_versionName = "5.1.6(4)";
    
	 /**
	  * The indentation differs from its neighbours, but this is an ordinary class-level constant
	  * like the rest.
	  */
	 public static final String BAIDU_VersionName = "3.7.4";
	 
		/**pptv*/
		public static final String PPTV_versionName = "6.1";
		
	public static final String TENGXUN_VersionName = "2.4.1";
		/**
		 * This is a separate field from the constant above, with a different value, even though
		 * the names overlap.
		 */
		public static final String YAOWAN_TENGXUN_VersionName = "1.2.4";
	 
		public static final String QMZS_versionName = "3.1";
	 
		public static final String AnQu_versionName = "2.0";
		
		/**AnJuBao*/
		public static final String ANJUBAO_VersionName = "1.2";
	 
		/** Mzw*/
		public static final String Mzw_versionName = "3.3.6.6";
		
		public static final String LLKJ_versionName = "2.0.0";
		
		public static final String changmeng_versionName = "2.0.0";
		
		public static final String RiBao_versionName = "1.0.2";
		
		public static final String SDK_07073_versionName = "4.1.0";
		
		/**
		 * These fields are compile-time constants, so their order in the class has no effect. New
		 * entries can go anywhere.
		 */
		public static final String SYZJ_VersionName = "2.4";
		
}
