/*
 * Holds the server endpoint strings. Each one is built once, at class load, from a host plus a
 * slash; the host comes from the findjob.host system property or a built-in default. A constant
 * that ends in a slash is a path prefix, and the caller appends an id or other value to it. The
 * other constants are complete endpoints used as they are. The tasks in this package pass these
 * strings to HttpHelper.httpPost. BlacklistTask and BlacklistReverseTask pick between
 * blacklistPushUrl and blacklistPullUrl, and CollectTask picks between collectJobUrl and
 * cancelCollectUrl.
 */
package com.bellevik.szkj.findjob.account;

public class ApiUrls {
    /**
     * This field is public and mutable but is read only once. Assigning it after class
     * initialisation changes neither baseUrl nor any endpoint below, because those are final
     * values computed at load time.
     */
    public static String host;
    static {
        // This runs before the baseUrl initializer because static initialisers run in textual
        // order. If the block moved below baseUrl, host would still be null there and baseUrl
        // would start with the text "null".
        host = System.getProperty("findjob.host", "http://app.example");
    }
    /**
     * Every endpoint is concatenated onto this value, so a host that ends in a slash would give
     * every path a double slash.
     */
    public static final String baseUrl = host + "/";

    //认证
    public static final String sendCheckNumberUrl = baseUrl + "api/per-user/sendchecknumber";
    public static final String registerUrl = baseUrl + "api/per-user/register";     //注册
    public static final String oauthWeiboUrl = baseUrl + "api/per-user/oauth-weibo";    //第三方登录
    public static final String oauthQqUrl = baseUrl + "api/per-user/oauth-qq";    //第三方登录
    public static final String oauthWeixinUrl = baseUrl + "api/per-user/oauth-weixin";    //第三方登录


    //政策中心
    public static final String listCategoryUrl = baseUrl + "api/wx-policy/listcategory";    //政策中心分类首页
    /**
     * This is a prefix, and the category id is appended. For example, listPolicyByCategoryUrl +
     * "3" gives baseUrl + "api/wx-policy/list/category/3".
     */
    public static final String listPolicyByCategoryUrl = baseUrl + "api/wx-policy/list/category/";    //政策中心分类下政策列表

    public static final String schoolListUrl = baseUrl + "api/wx-school/list";    //学校列表
    //服务大厅
    public static final String hallListUrl = baseUrl + "api/h-hall/list";    //服务大厅
    public static final String serviceListByCateUrl = baseUrl + "api/h-service/list/cate/";    //分类所对应的平台推荐
    //就业资讯
    public static final String newsListByCateUrl = baseUrl + "api/h-news/list/cate/";    //分类资讯列表
    //消息中心
    public static final String pushListByOsUrl = baseUrl + "api/h-push/list/os/android/type/";    //所有系统推送列表
    //简历
    public static final String createJobIntentUrl = baseUrl + "api/per-resume/create-jobintent";    //新建创建求职意向
    /**
     * The resume_id/ suffix means the caller appends the resume id. The user_id/, com_id/ and id/
     * prefixes below work the same way with their own ids.
     */
    public static final String getJobIntentUrl = baseUrl + "api/per-resume/get-jobintent/resume_id/";    //获取求职意向
    public static final String refreshResumeUrl = baseUrl + "api/per-resume/refresh-resume/resume_id/";    //更新简历
    public static final String refreshAllResumeUrl = baseUrl + "api/per-resume/refresh-allresume";    //更新所有简历
    public static final String resumeListToPostUrl = baseUrl + "api/per-resume/get-resumelisttopost/user_id/";    //投递时简历列表
    public static final String previewResumeUrl = baseUrl + "api/per-resume/preview/resume_id/";    //预览简历
    /**
     * Unlike the others, this one sits under the wx/ path instead of api/; the resume id is still
     * appended.
     */
    public static final String wxPreviewResumeUrl = baseUrl + "wx/per-resume/preview/id/";    //微信页面预览简历
    //建议
    public static final String askAdviceUrl = baseUrl + "api/h-advice/ask/";  //提交建议
    //帮助
    public static final String helpListUrl = baseUrl + "api/h-help/list";  //帮助列表
    public static final String helpDetailUrl = baseUrl + "api/h-help/detail/id/";  //帮助详情
    //修改密码
    public static final String modifyPasswordUrl = baseUrl + "api/per-user/modify-password";  //修改密码
    public static final String sendCheckNumberForChangeUrl = baseUrl + "api/per-user/sendchecknumberforchange";  //更改手机号验证码
    public static final String changeMobileUrl = baseUrl + "api/per-user/change-mobile";                  //更改手机号
    //企业注册
    public static final String companySendCheckNumberUrl = baseUrl + "api/com-company/sendchecknumber";  //企业发送注册码
    public static final String companyRegisterUrl = baseUrl + "api/com-company/register-forandroid";  //企业注册
    //工作
    public static final String applyPositionUrl = baseUrl + "api/per-postcollection/applyposition";    //投递职位
    public static final String getAppliedPositionUrl = baseUrl + "api/per-postcollection/getappliedposition/user_id/";   //获取投递职位列表
    public static final String getInterviewListUrl = baseUrl + "api/per-interview/getinterviewlist/user_id/";//获取邀请面试列表
    public static final String applyByListUrl = baseUrl + "api/per-postcollection/apply-bylist";                             //批量投递简历
    /**
     * CollectTask posts to this string unchanged despite the trailing slash, sending user_id and
     * post_id as form parameters.
     */
    public static final String collectJobUrl = baseUrl + "api/per-postcollection/collectjob/";                             //收藏
    /**
     * CollectTask posts here unchanged, with the same user_id and post_id parameters, when the
     * status it receives is anything other than "未收藏".
     */
    public static final String cancelCollectUrl = baseUrl + "api/per-postcollection/canceljobcollection/";                             //取消收藏
    /**
     * BlacklistTask posts here when the action button is not selected, and BlacklistReverseTask
     * when it is selected. Both send user_id and com_id in the body.
     */
    public static final String blacklistPushUrl = baseUrl + "api/per-blacklist/push/";  //加入黑名单
    /**
     * This is the counterpart of blacklistPushUrl, with the same parameters and the button-state
     * choice reversed between the two tasks.
     */
    public static final String blacklistPullUrl = baseUrl + "api/per-blacklist/pull/";  //取消黑名单
    public static final String blacklistListUrl = baseUrl + "api/per-blacklist/list/user_id/";  //黑名单列表
    public static final String getCollectPositionUrl = baseUrl + "api/per-postcollection/get-collectposition/user_id/";   //获取收藏职位列表

    //企业
    public static final String getCompanyInfoUrl = baseUrl + "api/com-company/getcompanyinfo/id/";  //获取企业信息
    public static final String updateCompanyInfoUrl = baseUrl + "api/com-company/updatecompanyinfo";                  //更新企业信息
    public static final String getPositionInfoUrl = baseUrl + "api/com-company/get-positioninfo/id/";                       //获取职位信息
    public static final String publishPositionUrl = baseUrl + "api/com-company/publish-position";  //发布新职位
    public static final String editPositionUrl = baseUrl + "api/com-company/edit-position";  //编辑职位
    public static final String getPublishPositionUrl = baseUrl + "api/com-company/get-publishposition/com_id/";        //获取发布的职位
    public static final String refreshPositionUrl = baseUrl + "api/com-company/refresh-position/com_id/";               //更新职位
    public static final String searchResumeUrl = baseUrl + "api/com-company/search-resume";                          //搜索简历
    public static final String inviteUrl = baseUrl + "api/per-interview/invite";                                   //邀请
    public static final String getInviteListUrl = baseUrl + "api/per-interview/get-invitelist/com_id/";
    public static final String getAppliedPositionForCompanyUrl = baseUrl + "api/per-postcollection/getappliedpositionforcompany/com_id/";   //获取投递职位列表
    public static final String recruitmentListUrl = baseUrl + "api/h-recruitment/list";   //获取招聘会信息列表
    public static final String versionAndroidUrl = baseUrl + "api/version/android";   //获取版本号


}
