/*
 * Holds the channel identifier strings for the supported distribution platforms, as public
 * compile-time constants with no behaviour. ZenranexSDK stores C37SHOUYOU in CHANNEL. Several
 * values differ from their constant names, for example COOLPAD is "kupai", AMIGO is "jinli" and
 * XMW is "kaifuzhushou". Because the constants are inlined into the classes that use them,
 * changing a value requires recompiling those classes.
 */
package com.zenranex.sdk;

public class PlatformConst {

	/**
	 * 腾讯应用宝
	 */
	public static final String TENCENT = "tencent";

	/**
	 * oppo
	 */
	public static final String OPPO = "oppo";

	/**
	 * vivo
	 */
	public static final String VIVO = "vivo";

	/**
	 * youlong
	 */
	public static final String YOULONG = "youlong";

	/**
	 * uc
	 */
	public static final String UC = "uc";

	/**
	 * 豌豆荚
	 */
	public static final String WDJ = "wandoujia";

	/**
	 * 百度91助手3.0
	 */
	public static final String BAIDU91V3 = "baiduv3";

	/**
	 * 360手机助手
	 */
	public static final String QIHOO = "360";

	public static final String SINA = "sina";

	/**
	 * 应用汇
	 */
	public static final String YINGYONGHUI = "yingyonghui";

	/**
	 * The value is "youleyuan", unrelated in spelling to the constant name.
	 */
	public static final String QLCX = "youleyuan";

	/**
	 * 搜狗
	 */
	public static final String SOGOU = "sougou";

	/**
	 * PPS
	 * 
	 */
	public static final String PPS = "pps";

	/**
	 * GFAN
	 * 
	 */
	public static final String GFAN = "gfan";

	/**
	 * Used by ZenranexSDK as its CHANNEL value.
	 */
	public static final String C37SHOUYOU = "37shouyou";

	public static final String CMGE = "cmge";

	/**
	 * COOLPAD
	 */
	public static final String COOLPAD = "kupai";

	/**
	 * 乐盟
	 */
	public static final String LEMENG = "lemeng";

	/**
	 * 暴风影音
	 */
	public static final String BF = "baofeng";

	/**
	 * 百度91助手
	 */
	public static final String BAIDU91 = "baidu";

	/**
	 * The value is "zhangyue", spelled differently from the constant name.
	 */
	public static final String ZHANGYEU = "zhangyue";

	/**
	 * 斗鱼
	 */
	public static final String DOUYU = "douyu";

	/**
	 * 果盘
	 */
	public static final String XXGUOPAN = "xxguopan";

	public static final String DOWNJOY = "downjoy";

	/**
	 * 易玩
	 */
	public static final String EWAN = "yiwan";

	/**
	 * This value is separate from C37SHOUYOU ("37shouyou"); ZenranexSDK uses that one, not this
	 * one.
	 */
	public static final String WAN37 = "wan37";

	/**
	 * 多玩
	 */
	public static final String DUOWAN = "duowan";

	public static final String YOUMI = "youmi";

	/**
	 * 金立
	 * 
	 */
	public static final String AMIGO = "jinli";

	public static final String CC = "cc";

	public static final String ZENRANEX = "zenranex";

	public static final String PIPAWPAYWAP = "pipawang";

	/**
	 * 安智
	 */
	public static final String ANZHI = "anzhi";

	/**
	 * 金山
	 */
	public static final String KINGSOFT = "kingsoft";

	/**
	 * The value is "gozhuomian", not "go".
	 */
	public static final String GO = "gozhuomian";

	public static final String YOUKU = "youku";

	/**
	 * 迅雷
	 * 
	 */
	public static final String XUNLEI = "xunlei";

	/**
	 * 七天乐地
	 * 
	 */
	public static final String QITIANLEDI = "qitianledi";

	public static final String QIDIAN = "qidian";

	/**
	 * 8868游戏
	 * 
	 */
	public static final String SDK8868 = "8868";

	/**
	 * 4399
	 * 
	 */
	public static final String C4399 = "4399";

	/**
	 * 联想
	 * 
	 */
	public static final String LENOVO = "lenovo";

	/**
	 * 小米
	 * 
	 */
	public static final String MI = "xiaomi";

	/**
	 * 华为
	 * 
	 */
	public static final String HUAWEI = "huawei";

	public static final String YYGAME = "yygame";

	public static final String JOLO = "jolo";

	/**
	 * The value is "muzhiwan".
	 */
	public static final String MZW = "muzhiwan";

	/**
	 * 乐视
	 * 
	 */
	public static final String LETV = "letv";

	/**
	 * 酷狗
	 * 
	 */
	public static final String KUGOU = "kugou";

	/**
	 * 开服助手
	 * 
	 */
	public static final String XMW = "kaifuzhushou";

	/**
	 * 木蚂蚁
	 * 
	 */
	public static final String MUMAYI = "mumayi";

	/**
	 * 魅族
	 * 
	 */
	public static final String MEIZU = "meizu";
}
