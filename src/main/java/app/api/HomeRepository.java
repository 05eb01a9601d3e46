/*
 * Sends the app's home, salesman-statistics, invoice, upload and message-count requests through
 * HttpHelper and turns each response into side effects. Profile, config and membership data are
 * written to UserStore, while results and completion signals go out with fixed integer codes to
 * MessageBus, the one registered ViewChangeListener and the ApiCallback passed to each call. All
 * callers share one instance from getInstance, so they also share the listener and the idle flags.
 * Three of those flags let the ensure methods start the home, salesman-home and membership
 * requests only when a token is stored and the same request is not already running. The
 * unread-count request checks its own flag itself.
 */
package app.api;

import android.text.TextUtils;

import ca.MessageBus;

import cc.MessageCountBean;

import user.UserStore;

import com.ralvotro.tsx.app.MyApp;
import com.ralvotro.tsx.bean.invo_bean.InvoBean;
import com.ralvotro.tsx.bean.user_bean.ConfigBean;
import com.ralvotro.tsx.bean.user_bean.XUserBean;
import com.ralvotro.tsx.bean.user_bean.YwyUserInfoBean;
import com.ralvotro.tsx.bean.vip_bean.VipBean;
import com.ralvotro.tsx.bean.ywy.BangItemBean;
import com.ralvotro.tsx.bean.ywy.GaikuangBean;
import com.ralvotro.tsx.bean.ywy.PostSearchBean;
import com.ralvotro.tsx.bean.ywy.YwyBangRoot;
import com.ralvotro.tsx.tools.ApiCallback;
import com.ralvotro.tsx.tools.ToastUtil;
import com.ralvotro.tsx.tools.ViewChangeListener;

import com.lzy.okgo.model.HttpParams;
import network.HttpResponse;

import model.ApiResult;

import callback.ActivityRequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeRepository {

    private static HomeRepository instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller sees the same listener and flags.
     */
    public static HomeRepository getInstance() {
        if (instance == null) {
            instance = new HomeRepository();
        }
        return instance;
    }

    /**
     * Only one listener is kept, and a later setOnViewChangeListener call replaces the earlier
     * one. getHomePage and getYwyHomePage notify it with code 17 when they finish.
     */
    public ViewChangeListener listener;

    public void setOnViewChangeListener(ViewChangeListener listener) {
        this.listener = listener;
    }
    // each flag is false while its request is running
    private boolean messageIdle = true;
    private boolean homeIdle = true;
    private boolean ywyHomeIdle = true;
    private boolean vipIdle = true;

    /**
     * Stores the response content in UserStore. Completion and errors are ignored, so no caller
     * can tell whether the config arrived.
     */
    public void loadConfig() {
        HttpHelper.get("https://mall.shop.example/api/common/getConfig", new ActivityRequestCallback<ApiResult<ConfigBean>>(MyApp.getInstance()) {

            @Override
            public void onSuccess(HttpResponse<ApiResult<ConfigBean>> response) {

                UserStore.saveConfig(response.body().content);
            }
            @Override
            public void onFinish() {
            }

            @Override
            public void onError(HttpResponse<ApiResult<ConfigBean>> response) {

            }
        });
    }

    /**
     * Copies four bean fields into the query parameters start, end, type and limit. On success the
     * callback gets code 24 with the YwyBangRoot content, and onFinish then sends code 25.
     */
    public void loadCustomerBuyList(PostSearchBean bean, ApiCallback callback) {
        Map map = new HashMap();
        map.put("start",bean.start_time);
        map.put("end",bean.end_time);
        map.put("type",bean.address_type);
        map.put("limit",bean.limit);
        HttpHelper.getWithParams(map, "https://mall.shop.example/api/salesman/customer_buy_list", new ActivityRequestCallback<ApiResult<YwyBangRoot>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<ApiResult<YwyBangRoot>> response) {
                 if (callback != null) {
                     callback.onResult(24, response.body().content);
                 }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onResult(25);
                }
            }
        });
    }

    /**
     * The params are posted as given, and only the first string of the returned list is used.
     */
    public void uploadPicture(HttpParams httpParams, ApiCallback callback) {

        HttpHelper.postWithParams(httpParams, "https://mall.shop.example/api/common/uploadPicture", new ActivityRequestCallback<ApiResult<List<String>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<ApiResult<List<String>>> response) {

                // On success, code 19 is delivered here and again from onFinish, so its receivers
                // see it twice for each successful upload.
                MessageBus.send(19);
                // get(0) needs at least one entry in the returned list. An empty list throws here,
                // before the callback is reached.
                MessageBus.send(20, response.body().content.get(0));
                if (callback != null) {
                    callback.onResult(20, response.body().content.get(0));
                    callback.onResult(19);
                }
            }

            @Override
            public void onFinish() {
                MessageBus.send(19);
                if (callback != null) {
                    callback.onResult(19);
                }
            }
        });
    }

    /**
     * Marking the request busy before sending stops ensureHomePage from starting a second one.
     * Only onFinish clears the flag.
     */
    public void getHomePage(ApiCallback callback) {
        homeIdle = false;
        HttpHelper.get("https://mall.shop.example/api/user/info/myHomePage", new ActivityRequestCallback<ApiResult<XUserBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<ApiResult<XUserBean>> response) {
                // On failure this step is skipped, and the request leaves UserStore untouched.
                UserStore.saveUser(response.body().content);
            }

            @Override
            public void onFinish() {
                // The flag is cleared before anyone is notified, so a receiver that reacts to code
                // 17 by calling ensureHomePage really starts a new request.
                homeIdle = true;
                // Code 17 goes to the bus, the listener and the callback whether the request
                // succeeded or failed. Receivers should therefore read UserStore and not assume
                // that fresh data came in.
                MessageBus.send(17);
                if (listener != null) {
                    listener.onViewChange(17);
                }
                if (callback != null) {
                    callback.onResult(17);
                }
            }
        });
    }

    /**
     * Uses the same busy-flag pattern as getHomePage, but completion is reported only to the
     * callback as code 17. Neither the bus nor the listener is told.
     */
    public void getVipConfig(ApiCallback callback) {
        vipIdle = false;
        HttpHelper.get("https://mall.shop.example/api/user/info/userRank", new ActivityRequestCallback<ApiResult<VipBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<ApiResult<VipBean>> response) {
                UserStore.saveVip(response.body().content);
            }

            @Override
            public void onFinish() {
                vipIdle = true;
                if (callback != null) {
                    callback.onResult(17);
                }
            }
        });
    }

    /**
     * Salesman counterpart of getHomePage with its own flag. It stores the result via saveYwyUser
     * and reports code 17 on all three channels.
     */
    public void getYwyHomePage(ApiCallback callback) {
        ywyHomeIdle = false;
        HttpHelper.get("https://mall.shop.example/api/salesman/salesman_msg", new ActivityRequestCallback<ApiResult<YwyUserInfoBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<ApiResult<YwyUserInfoBean>> response) {
                UserStore.saveYwyUser(response.body().content);

            }

            @Override
            public void onFinish() {
                ywyHomeIdle = true;
                MessageBus.send(17);
                if (listener != null) {
                    listener.onViewChange(17);
                }
                if (callback != null) {
                    callback.onResult(17);
                }
            }
        });
    }

    /**
     * Looks up invoice details for the given id. On success the callback gets code 18 with the
     * InvoBean and then 19, and onFinish sends 19 once more.
     */
    public void loadInvoice(int id,ApiCallback callback){
        Map map=new HashMap();
        map.put("id",id);
        HttpHelper.getWithParams(map, "https://mall.shop.example/api/user/einvoice/info", new ActivityRequestCallback<ApiResult<InvoBean>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onResult(19);
                }
            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<InvoBean>> response) { if(callback!=null){
                callback.onResult(18,response.body().content);
                callback.onResult(19);
            }

            }
        });
    }
    /**
     * Uses the same parameters and result codes as loadCustomerBuyList against another endpoint.
     * The codes alone do not show which list a result came from, so each call needs its own
     * callback.
     */
    public void loadLangYaList(PostSearchBean bean, ApiCallback callback) {
        Map map = new HashMap();
        map.put("start",bean.start_time);
        map.put("end",bean.end_time);
        map.put("type",bean.address_type);
        map.put("limit",bean.limit);
        HttpHelper.getWithParams(map, "https://mall.shop.example/api/salesman/lang_ya_list", new ActivityRequestCallback<ApiResult<YwyBangRoot>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<ApiResult<YwyBangRoot>> response) {
                if (callback != null) {
                    callback.onResult(24, response.body().content);
                }
            }
            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onResult(25);
                }
            }
        });
    }

    /**
     * If a count request is already running, further calls return at once and nothing is queued.
     */
    public void loadUnreadMessageCount() {
        if (!messageIdle) return;
        messageIdle = false;

        HttpHelper.get("https://mall.shop.example/api/user/message/getUnreadMessageNumber", new ActivityRequestCallback<ApiResult<MessageCountBean>>(MyApp.getInstance()) {

            @Override
            public void onSuccess(HttpResponse<ApiResult<MessageCountBean>> response) {
                // The count is broadcast only on the bus, as code 18 with the MessageCountBean,
                // because this method takes no callback.
                MessageBus.send(18,response.body().content);
            }

            @Override
            public void onFinish() {
                messageIdle = true;
                // Code 19 follows both success and failure, after the flag has been cleared.
                MessageBus.send(19);

            }

            @Override
            public void onError(HttpResponse<ApiResult<MessageCountBean>> response) {
                ToastUtil.show(response.getException().getMessage());
            }

        });
    }

    /**
     * Sends the two time strings as start and end. Only success is reported, as code 17 with the
     * GaikuangBean, so a failed request leads to no callback at all.
     */
    public void loadMyRecord(String timeStart, String timeEnd, ApiCallback callback) {
        Map map = new HashMap();
        map.put("start",timeStart);
        map.put("end",timeEnd);
        HttpHelper.getWithParams(map, "https://mall.shop.example/api/salesman/my_record", new ActivityRequestCallback<ApiResult<GaikuangBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<ApiResult<GaikuangBean>> response) {
                if(callback!=null) callback.onResult(17, response.body().content);

            }
        });
    }

    /**
     * Works the same way as loadMyRecord but against the team_record endpoint, again with code 17
     * on success only.
     */
    public void loadTeamRecord(String timeStart, String timeEnd, ApiCallback callback) {
        Map map = new HashMap();
        map.put("start",timeStart);
        map.put("end",timeEnd);
        HttpHelper.getWithParams(map, "https://mall.shop.example/api/salesman/team_record", new ActivityRequestCallback<ApiResult<GaikuangBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<ApiResult<GaikuangBean>> response) {
                if(callback!=null) callback.onResult(17, response.body().content);

            }
        });
    }

    /**
     * Calls getHomePage only when a token is stored and no home request is running. It returns
     * this so calls can be chained, e.g. ensureHomePage().ensureVipConfig().
     */
    public HomeRepository ensureHomePage() {
        if (TextUtils.isEmpty(UserStore.getToken())) return this;
        if (!homeIdle) return this;
        getHomePage(null);
        return this;
    }

    /**
     * Uses the same token and busy checks as ensureHomePage, here for the salesman home request.
     */
    public HomeRepository ensureYwyHomePage() {
        if (TextUtils.isEmpty(UserStore.getToken())) return this;
        if (!ywyHomeIdle) return this;

        getYwyHomePage(null);
        return this;
    }
    /**
     * Uses the same token and busy checks, here for the membership request, which reports only to
     * a callback and so reports to no one when started from here.
     */
    public HomeRepository ensureVipConfig() {
        if (TextUtils.isEmpty(UserStore.getToken())) return this;
        if (!vipIdle) return this;

        getVipConfig(null);
        return this;
    }

	/**
	 * Takes the same four query parameters as loadCustomerBuyList. Here the content is a list of
	 * BangItemBean passed as code 24, and onFinish then sends 25.
	 */
	public void loadGoodsSaleList(PostSearchBean bean,ApiCallback callback) {
        Map map = new HashMap();
        map.put("start",bean.start_time);
        map.put("end",bean.end_time);
        map.put("type",bean.address_type);
        map.put("limit",bean.limit);
        HttpHelper.getWithParams(map, "https://mall.shop.example/api/salesman/goods_sale_list", new ActivityRequestCallback<ApiResult<List<BangItemBean>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<ApiResult<List<BangItemBean>>> response) {
                 if (callback != null) {
                     callback.onResult(24, response.body().content);
                 }
            }
            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onResult(25);
                }
            }
        });
    }

}
