package com.brivedex.yueyun.finaldata;

/**
 * 服务器常量
 */
public class Server {
    /**
     * 运行模式
     */
    private static final int MODE = 1;
    /**
     * 服务器IP
     */
    private static final String SERVER_IP_ADDRESS = "https://app.coachline.example/";

    /**
     * ip地址
     */
    public static final String IP_ADDRESS = "https://app.coachline.example";

    // 车票模块
    /**
     * 车票列表
     */
    public static final String LOAD_TICKET_LIST = SERVER_IP_ADDRESS + "service/busstation/getTicketsNew?";          // 车票默认页面
    /**
     * 起点列表
     */
    public static final String LOAD_ALL_START_CITY = SERVER_IP_ADDRESS + "service/busstation/starts";
    /**
     * 起点站列表
     */
    public static final String START_STATION_LIST = "http://stations.busdata.example:9090/service/busstation/starts";
    /**
     * 终点站列表
     */
    public static final String END_STATION_LIST = "http://stations.busdata.example:9090/service/busstation/destinations";
    /**
     * 能去的地方
     */
    public static final String LOAD_STATION_CAN_GO = SERVER_IP_ADDRESS + "service/busstation/destinationsNew?";    // 某个城市能去的地方
    /**
     * 车票购买协议
     */
    public static final String LOAD_BUY_TICKET_AGREEMENT = SERVER_IP_ADDRESS + "service/config/ticketAgreement";
    /**
     * 抢票退款订单协议
     */
    public static final String LOAD_TAKE_REFUND_ORDER_AGREEMENT = SERVER_IP_ADDRESS + "service/config/takeOrderAgreement";

    // 注册/登录模块
    /**
     * 注册/登录协议
     */
    public static final String LOAD_REGISTER_AGREEMENT = SERVER_IP_ADDRESS + "service/config/registerAgreement";
    /**
     * 注册
     */
    public static final String REGISTER = SERVER_IP_ADDRESS + "service/register/";         // 注册
    /**
     * 登陆
     */
    public static final String LOGIN = SERVER_IP_ADDRESS + "service/login/";               // 登录
    /**
     * 第三方登陆
     */
    public static final String THIRD_LOGIN = SERVER_IP_ADDRESS + "service/login/thirdLogin";// 第三方登录
    /**
     * 第三方绑定
     */
    public static final String THIRD_BIND = SERVER_IP_ADDRESS + "service/member/thirdBind";// 第三方绑定
    /**
     * 注销
     */
    public static final String LOGOUT = SERVER_IP_ADDRESS + "service/logout/";               // 注销
    /**
     * 获取短信验证码
     */
    public static final String GET_SMSCODE = SERVER_IP_ADDRESS + "check/sendSmsAD/";     // 获取短信验证码
    /**
     * 获取会话id
     */
    public static final String GET_SESSION_ID = SERVER_IP_ADDRESS + "service/check/key";   // 获取会话id
    /**
     * 获取授权
     */
    public static final String GET_TOKEN = SERVER_IP_ADDRESS + "yyclient/homePage/returnAuth";
    /**
     * 获取app版本
     */
    public static final String LOAD_VERSION_DATA = SERVER_IP_ADDRESS + "service/appversion/latest";       // 获取app版本
    /**
     * 重置密码
     */
    public static final String RESET_PASSWORD = SERVER_IP_ADDRESS + "service/login/repass";             // 重置密码
    /**
     * 修改密码
     */
    public static final String ALTER_PASSWORD = SERVER_IP_ADDRESS + "service/member/passReset";                        // 修改密码

    // 公告模块
    /**
     * 公告列表
     */
    public static final String NOTICE_LIST = SERVER_IP_ADDRESS + "service/announcement/getList";        // 公告列表页面
    /**
     * 公告详情
     */
    public static final String NOTICE_DETAIL = SERVER_IP_ADDRESS + "service/announcement/";        // 公告详情页面
    /**
     * 获取未读的消息条数
     */
    public static final String GET_UNREAD_MGS_COUNT = SERVER_IP_ADDRESS + "service/announcement/getNum";        // 获取未读的消息条数
    /**
     * 设置消息阅读状态
     */
    public static final String SET_MSG_READ = SERVER_IP_ADDRESS + "service/announcement/updateRead";        // 设置消息阅读状态

    // 车站模块
    /**
     * 站点列表
     */
    public static final String STATION_LIST = SERVER_IP_ADDRESS + "service/station/getList";            // 站点列表页面
    /**
     * 站点详情
     */
    public static final String STATION_DETAIL = SERVER_IP_ADDRESS + "service/station/";            // 站点详情页面

    // 反馈模块
    /**
     * 反馈列表
     */
    public static final String FEEDBACK_LIST = SERVER_IP_ADDRESS + "service/feedback/list";          // 反馈列表页面
    /**
     * 提交反馈
     */
    public static final String FEEDBACK_SUBMIT = SERVER_IP_ADDRESS + "service/feedback/apply";    // 提交反馈
    /**
     * 反馈详情
     */
    public static final String FEEDBACK_DETAIL = SERVER_IP_ADDRESS + "service/feedback/";         // 反馈详情页面
    /**
     * 获取反馈版面
     */
    public static final String GET_FEEDBACK_TYPES = SERVER_IP_ADDRESS + "service/feedback/feedbackTypes";  // 获取反馈版面

    //  发票模块
    /**
     * 发票列表
     */
    public static final String INVOICE_LIST = SERVER_IP_ADDRESS + "service/invoice/list";            // 发票列表
    /**
     * 提交申请
     */
    public static final String INVOICE_APPLY = SERVER_IP_ADDRESS + "service/invoice/apply";           // 提交申请
    /**
     * 发票详情
     */
    public static final String INVOICE_DETAIL = SERVER_IP_ADDRESS + "service/invoice/";              // 发票详情
    /**
     * 获取发票类型
     */
    public static final String GET_INVOICE_TYPES = SERVER_IP_ADDRESS + "service/invoice/invoiceTypes";          // 获取发票类型

    // 广告模块
    /**
     * 广告列表
     */
    public static final String LOAD_AD_LIST_DATA = SERVER_IP_ADDRESS + "service/adv/getList";                // 加载广告列表
    /**
     * 广告列表V2
     */
    public static final String LOAD_AD_LIST_DATA_V2 = SERVER_IP_ADDRESS + "service/adv/getList_V2";                // 加载广告列表

    // 车票订单模块
    /**
     * 订单列表
     */
    public static final String LOAD_ORDER_GROUP_LIST = SERVER_IP_ADDRESS + "service/order/getGroupList";
    /**
     * 订单列表
     */
    public static final String ORDER_LIST = SERVER_IP_ADDRESS + "service/order/getList";
    /**
     * 订单详情
     */
    public static final String ORDER_DETAIL = SERVER_IP_ADDRESS + "service/order/";        // 订单详情页面
    /**
     * 补票
     */
    public static final String PLACE_ORDER = SERVER_IP_ADDRESS + "service/order/genOrder";                // 补票
    /**
     * 往返票下单
     */
    public static final String PLACE_ROUND_ORDER = SERVER_IP_ADDRESS + "service/roundTicket/genOrderEnter";
    /**
     * 取消订单
     */
    public static final String CANCEL_ORDER = SERVER_IP_ADDRESS + "service/order/cancel/";    // 取消订单
    /**
     * 支付订单
     */
    public static final String PAY_ORDER = SERVER_IP_ADDRESS + "service/order/pay/";                      // 支付订单
    /**
     * 支付方式
     */
    public static final String PAY_WAY = SERVER_IP_ADDRESS + "service/order/getPayMethod";         // 支付方式
    /**
     * 申请退款
     */
    public static final String REFUND_ORDER = SERVER_IP_ADDRESS + "service/order/refund/";                        // 申请退款
    /**
     * 往返票退款
     */
    public static final String REFUND_ROUND_ORDER = SERVER_IP_ADDRESS + "service/order/appRoundRefund/";
    /**
     * 检查是否可以退款
     */
    public static final String CHECK_RETURN_ORDER = SERVER_IP_ADDRESS + "service/order/checkReturnOrder/";
    /**
     * 查询退票额度
     */
    public static final String CHECK_RETURN = SERVER_IP_ADDRESS + "service/order/checkReturn";      // 查询退票额度
    /**
     * 订单评价
     */
    public static final String EVALUATE_ORDER = SERVER_IP_ADDRESS + "service/order/evaluate/";         // 订单评价
    /**
     * 删除车票订单
     */
    public static final String DELETE_ORDER = SERVER_IP_ADDRESS + "service/order/del/";                   // 删除车票订单
    /**
     * 分享订单
     */
    public static final String GET_SHARE_ORDER_URL = SERVER_IP_ADDRESS + "service/order/share/";
    /**
     * 获取拼车订单列表url
     */
    public static final String GET_PINCHE_ORDER_LIST = SERVER_IP_ADDRESS + "service/pinche/getOrderListUrl";              // 获取拼车订单列表url
    /**
     * 获取拼车订单详情
     */
    public static final String GET_PINCHE_ORDER_DETAIL = SERVER_IP_ADDRESS + "service/pinche/orderInfo";             // 获取拼车订单详情
    /**
     * 拼车支付订单
     */
    public static final String GET_PINCHE_PAY_ORDER = SERVER_IP_ADDRESS + "service/order/pay/";         // 拼车支付订单
    /**
     * 获取租车订单金额
     */
    public static final String GET_RENTCAR_INVOICE_AMOUNT = SERVER_IP_ADDRESS + "service/member/getCrInvoiceAmount";     // 获取租车订单金额
    /**
     * 拼车登录url
     */
    public static final String GET_PINCHE_LOGINURL = SERVER_IP_ADDRESS + "service/pinche/getLoginUrl";   // 拼车登录url
    /**
     * 黑名单页面
     */
    public static final String RENTCARD_BLACKED = SERVER_IP_ADDRESS + "app/carrental";            // 黑名单页面
    /**
     * 获取常用起站
     */
    public static final String GET_OFTEN_START_STATION = SERVER_IP_ADDRESS + "yyclient/homePage/oftenUseStations";   // 获取常用起站
    /**
     * 常用目的地
     */
    public static final String GET_OFTEN_DESTINATION_STATION = SERVER_IP_ADDRESS + "yyclient/homePage/endStations";   // 常用目的地
    /**
     * 所有出发城市
     */
    public static final String GET_ALL_START_CITY = SERVER_IP_ADDRESS + "yyclient/homePage/provinceLists";
    /**
     * 业务列表
     */
    public static final String BUSINESS_LIST = SERVER_IP_ADDRESS + "yyclient/homePage/businessLists";

    //租车订单
    /**
     * 租车订单列表
     */
    public static final String RENTCARD_ORDER_LIST = SERVER_IP_ADDRESS + "service/crOrder/list";                         // 租车订单列表
    /**
     * 租车订单详情
     */
    public static final String RENTCARD_ORDER_DETAIL = SERVER_IP_ADDRESS + "service/crOrder/";                   // 租车订单详情
    /**
     * 租车订单支付
     */
    public static final String RENTCARD_ORDER_PAY = SERVER_IP_ADDRESS + "service/order/pay/";                         // 租车订单支付
    /**
     * 租车订单取消
     */
    public static final String RENTCARD_ORDER_CANCEL = SERVER_IP_ADDRESS + "service/crOrder/cancel/";             // 租车订单取消
    /**
     * 租车订单评价
     */
    public static final String RENTCARD_ORDER_EVALUATE = SERVER_IP_ADDRESS + "service/crOrder/evaluate/";         // 租车订单评价

    // 专车模块
    //专车订单
    /**
     * 专车订单列表
     */
    public static final String SPECIAL_ORDER_LIST = SERVER_IP_ADDRESS + "service/fastcar/list";                         // 专车订单列表
    /**
     * 专车订单详情
     */
    public static final String SPECIAL_ORDER_DETAIL = SERVER_IP_ADDRESS + "service/fastcar/";                   // 专车订单详情
    /**
     * 专车订单支付
     */
    public static final String SPECIAL_ORDER_PAY = SERVER_IP_ADDRESS + "service/order/pay/";                         // 专车订单支付
    /**
     * 获取专车优惠券
     */
    public static final String SPECIAL_CAR_COUPONS_LIST = SERVER_IP_ADDRESS + "service/fastcar/coupons";
    /**
     * 快车登录url
     */
    public static final String FASTCAR_LOGINED_URL = SERVER_IP_ADDRESS + "service/fastcar/getLoginUrl";     // 快车登录url
    /**
     * 获取快车订单列表url
     */
    public static final String GET_KUAICHE_ORDER_LIST_URL = SERVER_IP_ADDRESS + "service/fastcar/getOrderListUrl";   // 获取快车订单列表url

    // 出行模块
    /**
     * 出行列表
     */
    public static final String TRAVEL_LIST = SERVER_IP_ADDRESS + "yyclient/homePage/travelLists";                         // 出行列表
    /**
     * 出行订单
     */
    public static final String TRAVEL_ORDER = SERVER_IP_ADDRESS + "yyclient/order/pay";          // 出行订单
    /**
     * 热门终点站
     */
    public static final String GET_HOT_STATIONS = SERVER_IP_ADDRESS + "yyclient/homePage/hotEndStations";   // 热门终点站

    // 顺丰
    /**
     * 专线列表
     */
    public static final String PROFESSIONAL_LIST = SERVER_IP_ADDRESS + "yyclient/homePage/fastLineLists";     // 专线列表
    /**
     * 顺丰订单
     */
    public static final String SF_ORDER = SERVER_IP_ADDRESS + "yyclient/order/pay";          // 顺丰订单
    /**
     * 专线订单
     */
    public static final String PROFESSIONAL_ORDER = SERVER_IP_ADDRESS + "yyclient/order/pay";

    // 保险条款
    /**
     * 车程保险协议
     */
    public static final String CK_TBXZ_URL = SERVER_IP_ADDRESS + "service/config/InsuranceClauseCYXTBXZ";
    /**
     * 人身意外保险协议
     */
    public static final String CK_YWXTK_URL = SERVER_IP_ADDRESS + "service/config/InsuranceClauseRSYWSH";
    /**
     * 携带儿童协议
     */
    public static final String LOAD_CHILD_AGREEMENT = SERVER_IP_ADDRESS + "service/config/carryingChildrenAgreement";
    /**
     * 旅游出行
     */
    public static final String LOAD_LYCX_URL = SERVER_IP_ADDRESS + "service/config/lvYouChuXing";
    /**
     * 查看保单
     */
    public static final String GET_INSURANCEBILL_URL = SERVER_IP_ADDRESS + "service/order/getInsuranceBillUrl";   // 查看保单
    /**
     * 查看保险保单
     */
    public static final String GET_WARRANTY_URL = SERVER_IP_ADDRESS + "service/order/getInsuranceWarrantyUrl";
    /**
     * 信息保护指引
     */
    public static final String GET_PRIVACY = SERVER_IP_ADDRESS + "service/config/getConfigJson?key=infomationProtectionGuide";
    /**
     * 健康出行须知
     */
    public static final String HEALTHY_TRAVEL_NOTE = SERVER_IP_ADDRESS + "service/config/getConfigJson?key=healthyTravelNote";
    /**
     * 健康出行开关
     */
    public static final String HEALTHY_TRAVEL_SWITCH = SERVER_IP_ADDRESS + "service/config/getConfigJson?key=healthyTravelSwitch";

    // 定制线路模块
    /**
     * 查询线路
     */
    public static final String TAXI_LINE = "https://rides.coachline.example/cjclient_gz/func/customline/cityList"; //      查询线路

    /**
     * 隐私条款
     */
    public static final String GET_PRIVACY_TEXT = SERVER_IP_ADDRESS + "admin/config/toShowHtmlMsgByKey?key=privacyPolicy";     // 获取隐私条款
    /**
     * 高速路况
     */
    public static final String LOAD_GAOSULUKUANG_URL = SERVER_IP_ADDRESS + "service/config/highSpeedTraffic";        // 高速路况
    /**
     * 客服电话
     */
    public static final String GET_CUSTOMER_SERVICE_PHONE = SERVER_IP_ADDRESS + "service/config/customerServicePhone";

    // 用户资料模块
    /**
     * 上传用户头像
     */
    public static final String UPLOAD_USER_HEAD = SERVER_IP_ADDRESS + "service/member/uploadPic";
    /**
     * 上传用户信息
     */
    public static final String UPLOAD_USER_INFO = SERVER_IP_ADDRESS + "service/member/setInfo";                       // 上传用户信息
    /**
     * 获取会员信息
     */
    public static final String GET_MEMBER_INFO = SERVER_IP_ADDRESS + "service/member/getInfo";
    /**
     * 销户
     */
    public static final String CLOSING_ACCOUNT = SERVER_IP_ADDRESS + "service/member/cancelMember";              // 销户

    // 乘客管理模块
    /**
     * 获取乘客列表
     */
    public static final String GET_PASSENGER_LIST = SERVER_IP_ADDRESS + "service/passenger/getList";              // 获取乘客列表
    /**
     * 新增乘客
     */
    public static final String ADD_PASSENGER = SERVER_IP_ADDRESS + "service/passenger/";                    // 新增乘客
    /**
     * 编辑乘客
     */
    public static final String EDIT_PASSENGER = SERVER_IP_ADDRESS + "service/passenger/";                    // 编辑乘客
    /**
     * 删除乘客
     */
    public static final String DELETE_PASSENGER = SERVER_IP_ADDRESS + "service/passenger/del/";          // 删除乘客
    /**
     * 获取证件类型
     */
    public static final String GET_IDCARD_TYPE = SERVER_IP_ADDRESS + "service/interface/certCardType";               // 获取证件类型
    /**
     * 获取车票类型
     */
    public static final String GET_TICKET_TYPE = SERVER_IP_ADDRESS + "service/interface/rcTickType";

    // 乘车积分模块
    /**
     * 乘车积分列表
     */
    public static final String POINT_RECORD = SERVER_IP_ADDRESS + "service/advPoint/pointRecord";

    // 娱乐模块
    /**
     * 查询娱乐列表
     */
    public static final String LOAD_AMUSEMENT_LIST_DATA = SERVER_IP_ADDRESS + "service/amuse/getList";               // 查询娱乐列表
    /**
     * 获取娱乐分类列表
     */
    public static final String AMUSE_CATEGORY_LIST = SERVER_IP_ADDRESS + "service/amuse/getCategoryList";           // 获取娱乐分类列表
    /**
     * 获取所有娱乐数据
     */
    public static final String AMUSE_LIST = SERVER_IP_ADDRESS + "service/amuse/getList";                         // 获取所有娱乐数据

    // 应用推荐
    /**
     * 应用推荐
     */
    public static final String LOAD_APPS_CONFIG = SERVER_IP_ADDRESS + "service/config/getApps";                       // 应用推荐

    /**
     * 渠道推新
     */
    public static final String UPDATED_APP = SERVER_IP_ADDRESS + "service/appChannelRecord/record";                   // 渠道推新

    // 包车模块
    /**
     * 包车起点列表
     */
    public static final String GET_CHARTER_BUS_START_AREA = SERVER_IP_ADDRESS + "service/charterBus/getStartArea";        // 包车起点列表
    /**
     * 包车终点列表
     */
    public static final String GET_CHARTER_BUS_END_AREA = SERVER_IP_ADDRESS + "service/charterBus/getEndArea";            // 包车终点列表
    /**
     * 市区所有地点
     */
    public static final String LOAD_ALL_CITY = SERVER_IP_ADDRESS + "service/area/getList/";                             // 市区所有地点
    /**
     * 检查租包车是否默认开通
     */
    public static final String CHECK_ZZBC_ENABLE = SERVER_IP_ADDRESS + "service/check/charterBus";                     // 检查租包车是否默认开通
    /**
     * 发布包车
     */
    public static final String PUBLISH_CHARTER_BUS = SERVER_IP_ADDRESS + "service/charterBus/publish";                    // 发布包车
    /**
     * 租包车协议
     */
    public static final String LOAD_CHARTER_BUS_AGREEMENT = SERVER_IP_ADDRESS + "service/config/charterBusAgreement";    // 租包车协议

    // 退票模块
    /**
     * 按条码退票
     */
    public static final String REFUND_ONE_ORDER = SERVER_IP_ADDRESS + "service/order/refundByBarcodes";             // 按条码退票
    /**
     * 退票公告
     */
    public static final String REFUND_NOTICE = SERVER_IP_ADDRESS + "service/notice/refundNotice";
    /**
     * 生成订单分组
     */
    public static final String GEN_ORDER_GROUP = SERVER_IP_ADDRESS + "service/order/genOrderGroup"; // 生成订单分组
    /**
     * 可退票截止时间
     */
    public static final String DEADLINE_TIME = SERVER_IP_ADDRESS + "service/busstation/getRefundableTime"; // 可退票截止时间
    /**
     * 我的路线计划
     */
    public static final String MY_ROUTE_PLAN = IP_ADDRESS + "/appLoginYzf?side=requirement&mobile=";

    // 保险模块
    /**
     * 保险列表
     */
    public static final String LOAD_INSURANCE_LIST = SERVER_IP_ADDRESS + "service/insurance/list";
    /**
     * 是否可购买保险
     */
    public static final String LOAD_CAN_BUY_INSURANCE = SERVER_IP_ADDRESS + "service/config/canBuyInsurance";     // 是否可购买保险
    /**
     * 退保页面
     */
    public static final String INSURANCE_ORDER_REFUND = SERVER_IP_ADDRESS + "service/order/refundInsurance";         // 退保页面
    /**
     * 查看保险订单
     */
    public static final String INSURANCE_ORDER_DETAIL = SERVER_IP_ADDRESS + "service/order/getInsuranceOrder";         // 查看保险订单

    // 图片验证码
    /**
     * 获取图片验证码UUID
     */
    public static final String GET_IMG_UUID = SERVER_IP_ADDRESS + "check/genUUID";
    /**
     * 获取图片验证码
     */
    public static final String GET_IMG_VERIFY = SERVER_IP_ADDRESS + "check/genCheckCode";

    // 绑定证件号码
    /**
     * 绑定证件号码
     */
    public static final String BIND_ID_INFO = SERVER_IP_ADDRESS + "service/member/setIdInfo";                         // 绑定证件号码
    /**
     * 后台设置"订单锁定不允许退订或领票"是否启用
     */
    public static final String ORDER_LOCK_KINDLY_REMINDER = SERVER_IP_ADDRESS + "service/config/orderLockKindlyReminder";

    /**
     * 检查版本类型
     */
    public static final String CHECK_UPDATE_TYPE = SERVER_IP_ADDRESS + "service/appversion/latest";          // 检查版本类型
    /**
     * 欢迎页图片
     */
    public static final String GET_WELCOME_PICS = SERVER_IP_ADDRESS + "service/config/welcomePagePics";               // 欢迎页图片
    /**
     * 我的推广活动
     */
    public static final String LOAD_MY_PROMOTION_ACTIVITYS = SERVER_IP_ADDRESS + "service/member/myPromotionActivitys";
    /**
     * 我领取的优惠
     */
    public static final String LOAD_MY_PICK_PROMOTIONS = SERVER_IP_ADDRESS + "service/weixin/member/myPickPromotions";
    /**
     * 高速救援
     */
    public static final String GSZJ_URL = SERVER_IP_ADDRESS + "service/config/highSpeedRescue";
    /**
     * 用户协议
     */
    public static final String LOAD_USER_AGREEMENT = SERVER_IP_ADDRESS + "service/config/userAgreement";
    /**
     * 查询广州市实名认证协议
     */
    public static final String LOAD_REAL_NAME_AGREEMENT = SERVER_IP_ADDRESS + "service/config/gzRealNameAgreement";
    /**
     * 天气预报
     */
    public static final String GD_WEATHER = "http://restapi.amap.com/v3/weather/weatherInfo";           // 天气预报
    /**
     * 高德地图 ip地址
     */
    public static final String GD_IP_LOCATION = "https://restapi.amap.com/v3/ip";                       // 高德地图 ip地址
    /**
     * 路线计划
     */
    public static final String ROUTE_PLAN = "https://app.coachline.example/appLoginYzf?mobile=";
    /**
     * 路线计划2
     */
    public static final String ROUTE_PLAN2 = "https://webclient.coachline.example/wx/index.html?usertoken=";

    // 儿童票
    /**
     * 是否可购买儿童票
     */
    public static final String CAN_BUY_CHILD_TICKET = SERVER_IP_ADDRESS + "service/config/canBuyChildTicket?";

}
