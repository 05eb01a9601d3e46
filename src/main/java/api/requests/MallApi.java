/*
 * Builds request descriptions for a shop client and its live-stream feature, without sending
 * anything. Each static factory creates a new CommonModel, sets the HTTP verb, sets a URL on
 * either the shop API host or the stream API host, puts the named parameters, and returns the
 * model typed as RequestModel for a network layer to execute. The methods share no state and need
 * no call order, so any of them can be called at any time. The two onCondition search builders
 * differ in one way: they write back into the GoodsWords they receive. Paging is not uniform: some
 * methods send the caller's page unchanged and others add one, so check each method before passing
 * a page index.
 */
package api.requests;

import android.text.TextUtils;

import com.enjoy.xbase.qk.model.CommonModel;
import com.ralvotro.tsx.bean.base.PostDiy;
import com.ralvotro.tsx.bean.cart_bean.CartGoods;
import com.ralvotro.tsx.bean.cart_bean.CartItem;
import com.ralvotro.tsx.bean.cart_bean.CartZhInfoBean;
import com.ralvotro.tsx.bean.cart_bean.CheckGoods;
import com.ralvotro.tsx.bean.cart_bean.ChoiceGoods;
import com.ralvotro.tsx.bean.common.FlashGoods;
import com.ralvotro.tsx.bean.common.GoodsWords;
import com.ralvotro.tsx.bean.place_bean.GiftPost;
import com.ralvotro.tsx.bean.ywy.qual_ywy.QualYwyPost;
import com.ralvotro.tsx.tools.ListUtils;
import com.ralvotro.tsx.tools.ClipboardUtil;

import live.RedRainMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import network.RequestModel;
import qualification.QualificationFilter;

/**
 * Stateless holder of static request builders. Nothing is cached between calls, so every call
 * returns a fresh model that the caller may extend further, as the keyword overload of
 * getLiveGoods does.
 */
public class MallApi
{
	/**
	 * 分类二级以下分类
	 */
	public static RequestModel getLabelChildCategories( int parentId, int categoryType)
	{
		// The parent category id is sent as id and the category type as level, both unchanged and
		// without range checks.
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api/goodsCate" + "/cateLabelChild");

		model.put("id", parentId);
		model.put("level", categoryType);

		return model;
	}

	/**
	 * 获取中奖名单
	 */
	public static RequestModel getDrawAwardPublicity( int drawId)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/draw" + "/award_publicity");

		model.put("draw_id", drawId);
		// The channel is fixed at 1 here, as it is in getMyAwards, getDraws and drawPrize. All
		// draw requests therefore carry the same channel value whatever screen builds them.
		model.put("channel", 1);

		return model;
	}

	/**
	 * 上传图片
	 */
	public static RequestModel uploadImage(File file)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/common/uploadPicture");

		// The file goes under the bracketed key image[] with a fixed type of 4.
		// uploadImageWithType builds the same request but lets the caller choose the type.
		model.put("image[]", file);
		model.put("type", 4);

		return model;
	}

	/**
	 * 获取手机号
	 */
	public static RequestModel requestFindMobile()
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user/password" + "/findMobile");

		return model;
	}

	/**
	 * 加入拼团
	 */

	public static RequestModel joinGroupPurchase(int goodsId, double quantity)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api/promotion/groupPurchase/joinGroup");

		// The quantity is a double and is put as is. It does not go through the
		// ClipboardUtil.formatNumber step that addCartItem applies to its number.
		model.put("number", quantity);
		model.put("group_purchase_goods_id", goodsId);

		return model;
	}

	/**
	 * 更新购物车中的商品数量
	 */

	public static RequestModel updateCartGoods(CartGoods goods, double quantity)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		// Marked with the JSON content type, like the other cart writes in this class that put
		// beans or nested values.
		model.setContentType(CommonModel.ContentType.json);
		// The tag joins the basket type and the goods id with an underscore; for example, basket
		// type 2 and id 57 give "2_57". Updates to different cart lines therefore carry distinct
		// tags, while repeated updates to one line share a tag. The 700 is handed to CommonModel
		// unchanged.
		model.setTag(goods.getBasketType() + "_" + goods.getId(), 700);
		model.setUrl("https://shop.example/api" + "/goods/cart" + "/updateGoodsCart");
		// Both type and oldBasketType below read goods.getBasketType(), so the two values in one
		// request are always equal.
		model.put("type", goods.getBasketType());
		model.put("goodsId", goods.getId());
		model.put("number", quantity);
		model.put("oldBasketType", goods.getBasketType());
		// Taken straight from the goods bean with no check, so whatever the bean holds is sent,
		// including a default value.
		model.put("group_purchase_sale_id", goods.getGroup_purchase_sale_id());
		return model;
	}

	/**
	 *  诊所广告
	 */
	public static RequestModel getClinicAds()
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api/promotion/ad/byPage");

		model.put("clientType", 1);
		// The fixed pageName "clinic" picks the clinic page. getPromotionalAds and
		// getDetailPageAds use the same key pair with other fixed names, and getAdsByPage lets the
		// caller supply the name.
		model.put("pageName", "clinic");

		return model;
	}
	
	/**
	 * 拼团商品列表
	 */

	public static RequestModel getGroupPurchaseGoods(int page, int id)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api/promotion/groupPurchase/listGoodsNew");

		// The page is sent unchanged, so callers pass the server's page number directly; the page
		// size is fixed at 30.
		model.put("page", page);
		model.put("page_size", 30);
		model.put("id", id);

		return model;
	}

	/**
	 * 验证信息修改密码
	 */

	public static RequestModel modifyPasswordByVerification(String phone, String code, String password)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/user/password" + "/modifyVerification");
		// Unlike sendPasswordModifySms, which wraps the phone in a list, this request puts the
		// phone as a single string.
		model.put("phone", phone);
		model.put("password", password);
		model.put("code", code);

		return model;
	}

	/**
	 * 获取首页（诊所）菜单
	 */
	public static RequestModel getClinicMenu()
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/GoodsCate/clinicMenu");
		return model;
	}

	/**
	 * 微信登录
	 */
	public static RequestModel loginWithWechat(String code)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/user/login/wxLogin");
		// The login code is passed through unchanged. bindWechatByCode posts a code the same way,
		// but to a path under user/info.
		model.put("code", code);
		return model;
	}

	/**
	 * 获取修改密码验证码
	 */
	public static RequestModel sendPasswordModifySms(String phone)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/user/password" + "/modifySendSms");
		// Arrays.asList wraps the single phone into a one-element list, so this key carries a list
		// and not a plain string. sendMobileSms and sendSmsCode shape their phone the same way.
		model.put("phone", Arrays.asList(phone));
		return model;
	}

	/**
	 * 批量添加商品到购物车
	 */
	public static RequestModel addGoodsToCart(List<Integer> goods)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/goods/cart" + "/addGoodsCart");
		// The whole id list goes under a single goodsId key. An empty list still produces a
		// request with that key.
		model.put("goodsId", goods);
		return model;
	}

	/**
	 * 绑定微信
	 */

	public static RequestModel bindWechatAccount(String phone, String password, Map<String, String> param)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/user" + "/login/wxBind");
		model.put("username", phone);
		model.put("password", password);
		// When param is null, the four account fields are skipped and only username, password and
		// channel 1 are sent. When the map lacks a key, Map.get returns null for that key in the
		// standard map types, and that null is what gets put.
		if (param != null)
		{
			model.put("openid", param.get("openid"));
			model.put("nickname", param.get("nickname"));
			model.put("profilePicture", param.get("profilePicture"));
			model.put("unionid", param.get("unionid"));
		}
		model.put("channel", 1);
		return model;
	}

	/**
	 * 更新购物车选中状态
	 */

	public static RequestModel updateCartSelection(List<CheckGoods> goods)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		// Marked as JSON because the value is a list of CheckGoods beans, the same shape
		// deleteCartBasket uses with ChoiceGoods.
		model.setContentType(CommonModel.ContentType.json);
		model.setUrl("https://shop.example/api" + "/goods/cart" + "/updateSelect");
		model.put("list", goods);
		return model;
	}

	/**
	 * 取消收藏
	 */
	public static RequestModel deleteFavoriteGoods(List<Integer> goods)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/goods/favorite" + "/delGoods");
		model.put("ids", goods);
		// Type is fixed at 1 here. updateFavoriteGoodsList can reach the same delGoods path with a
		// caller-chosen type and the JSON content type.
		model.put("type", 1);
		return model;
	}

	/**
	 * 获取建议消息
	 */
	public static RequestModel getProposalMessages(int page)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		// Paging is written into the query string rather than put as parameters. The page is
		// zero-based, so page 0 gives pageNumber=1; the page size is fixed at 20.
		model.setUrl("https://shop.example/api" + "/user" + "/message/proposalMessage?pageNumber=" + (page + 1) + "&&pageSize=20&&");
		return model;
	}

	/**
	 * 获取地址列表
	 */
	public static RequestModel getDeliveryAddresses()
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/info" + "/deliveryAddress");

		return model;
	}

	/*
	获取收藏
	 */
	public static RequestModel getCollectedGoods(int page)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/info" + "/myCollectionGoods");
		model.put("pageSize", 40);
		// Zero-based page plus one, with a page size of 40; for example, page 2 requests
		// pageNumber 3.
		model.put("pageNumber", page + 1);
		return model;
	}

	/**
	 * 得到回馈信息
	 */
	public static RequestModel getFeedbackMessages(int page)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		// Uses the same query-string paging as getProposalMessages: page 4 yields pageNumber=5
		// with pageSize=20.
		model.setUrl("https://shop.example/api" + "/user" + "/message/feedbackMessage?pageNumber=" + (page + 1) + "&&pageSize=20&&");
		return model;
	}

	/**
	 * 获取Android应用信息
	 */
	public static RequestModel getAndroidAppInfo()
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/common" + "/getAndroidAppInfo");
		return model;
	}

	/**
	 * 获取组合优惠列表
	 */
	public static RequestModel getCombinationList(int page)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/promotion" + "/combinationList");

		// Here the page goes out unchanged, so callers must already pass the server's page number;
		// the page size is fixed at 5.
		model.put("pageNumber", page);
		model.put("pageSize", 5);

		return model;
	}

	/**
	 * 更新的任何类型的数据为已读
	 */

	public static RequestModel markMessageRead(int type, int messageId)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		// The type selects the path: 0 marks a system message, 1 a proposal message, and any other
		// value, including negatives, a feedback message. The id is appended to the query string,
		// so type 1 with id 12 requests readProposalMessage?id=12&.
		if (type == 0)
			model.setUrl("https://shop.example/api" + "/user" + "/message/readSystemMessage?id=" + messageId + "&");
		else if (type == 1)
			model.setUrl("https://shop.example/api" + "/user" + "/message/readProposalMessage?id=" + messageId + "&");
		else
			model.setUrl("https://shop.example/api" + "/user" + "/message/readFeedbackMessage?id=" + messageId + "&");
		return model;
	}

	/**
	 * 绑定微信
	 */
	public static RequestModel bindWechatByCode(String code)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/user" + "/info" + "/wxBind");
		model.put("code", code);
		return model;
	}

	/**
	 * 确认收货
	 */
	public static RequestModel confirmOrderReceipt(String orderId)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/order" + "/comfirmGet");

		// The order id is sent as the given string under order_id, on a GET request.
		model.put("order_id", orderId);

		return model;
	}

	/**
	 *  获取我的中奖奖品
	 */
	public static RequestModel getMyAwards(int page)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/draw" + "/my_award");
		model.put("channel", 1);
		// The page is sent without adjustment, with a fixed page size of 20 and channel 1.
		model.put("page", page);
		model.put("pageSize", 20);
		return model;
	}

	/**
	 *  获取首页的广告
	 */
	public static RequestModel getAdPromotion()
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/promotion/ad" + "/adPromotion");

		// client_type here is snake_case, while the ad requests built with pageName use
		// clientType; both carry the value 1.
		model.put("client_type", 1);
		return model;
	}

	/**
	 *  获取合同路径
	 */
	public static RequestModel getContract()
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/" + "/Contract" + "/getContract");

		return model;
	}

	/**
	 * 获取个人的主页信息
	 */

	public static RequestModel getMyHomePage()
	{

		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/info" + "/myHomePage");

		return model;
	}

	/**
	 * 根据订单号获取物流
	 */

	public static RequestModel getLogistics(String orderNo)
	{

		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		// The order number is the only parameter; getOrderShipping puts the same orderNo key on a
		// different user path.
		model.put("orderNo", orderNo);
		model.setUrl("https://shop.example/api" + "/user" + "/logistics");

		return model;
	}

	/**
	 * 获取优惠券的领取商品
	 */

	public static RequestModel getCouponGoods(int page)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api/promotion" + "/CouponGoodsList");

		// The page is sent unadjusted with a page size of 20, so page 1 asks for the first page.
		model.put("pageNumber", page);
		model.put("pageSize", 20);
		return model;
	}

	/**
	 * 获取系统消息
	 */
	public static RequestModel getSystemMessages(int page)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/message" + "/systemMessage");
		// Zero-based page plus one with a page size of 40: page 0 asks for pageNumber 1.
		model.put("pageNumber", page + 1);
		model.put("pageSize", 40);
		return model;
	}

	/*
	获取拼团活动列表
	 */
	public static RequestModel getActivityGroupPurchases()
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/promotion" + "/groupPurchase" + "/listActivityNew");
		return model;
	}

	/**
	 *首页订单未领取的优惠券
	 */
	public static RequestModel getOrderNotReceivedTips()
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/promotion" + "/coupon" + "/orderNotReceivedTips");

		return model;
	}

	/**
	 * 账户扣款
	 */

	public static RequestModel deductAccount(String orderNumber, double amount)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/" + "/DeductionAccount" + "/deduction");
		// Order number and amount are put as given; the amount is a double and is sent without
		// formatting.
		model.put("orderNumber", orderNumber);
		model.put("amount", amount);
		return model;
	}

	/**
	 * 获取新人专享商品
	 */

	public static RequestModel getNewPersonGoods()
	{

		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api/goods" + "/goodsInfo" + "/newPersonList");
		return model;
	}

	/**
	 * 获取优惠券
	 */
	public static RequestModel receiveCoupons(List<Integer> couponIds)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/promotion" + "/coupon" + "/getCoupon");

		// The whole list goes under couponId. receiveCoupon wraps a single id so it can reach this
		// same getCoupon path.
		model.put("couponId", couponIds);

		return model;
	}

	/**
	 *按订单号将商品添加到购物车
	 */
	public static RequestModel addGoodsByOrderNumber(String orderNumber)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/goods/cart" + "/addGoods");

		model.put("orderNumber", orderNumber);

		return model;
	}

	/**
	 *获取充值页面
	 */
	public static RequestModel getRechargeIndex()
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/recharge" + "/index");

		return model;
	}

	/**
	 * 当前用户获取优惠券  是否有
	 */
	public static RequestModel getCouponNotReceivedTips()
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/promotion" + "/coupon" + "/notReceivedTips");

		return model;
	}

	/**
	 * 取消交易
	 */
	public static RequestModel cancelTransaction(String orderNumber)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);

		model.setUrl("https://shop.example/api" + "/user" + "/transaction" + "/cancel");
		// GET request whose only parameter is the order number to cancel.
		model.put("orderNumber", orderNumber);

		return model;
	}

	/**
	 * 开启组合促销
	 */

	public static RequestModel openCombination(CartItem cartItem)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setContentType(CommonModel.ContentType.json);
		model.setUrl("https://shop.example/api" + "/goods" + "/combinations/open");
		// The combination id comes from the cart item and the status from its gift pool's
		// openStatus. cartItem.getGiftPool() must be non-null, or this line throws a
		// NullPointerException.
		model.put("combinationId", cartItem.getCombinationId());
		model.put("status", cartItem.getGiftPool().openStatus);

		return model;
	}

	/**
	 *获取未领取的优惠券
	 */
	public static RequestModel getNotReceivedCoupons()
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/coupon" + "/notReceivedCoupon");

		return model;
	}

	/**
	 *获取订单具体信息
	 */
	public static RequestModel getOrderItem(String orderNumber)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/transaction" + "/getOrderItem");
		model.put("orderNumber", orderNumber);
		return model;
	}

	/**
	 *获取用户列表
	 */
	public static RequestModel getUserList(int page, PostDiy postDiy)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/user/common/userList");
		model.put("page", page);
		model.put("pageSize", 50);
		// The page is sent unadjusted with a page size of 50, and keywords is put even when
		// postDiy.keyWords is null or empty.
		model.put("keywords", postDiy.keyWords);

		// Region keys are added only when cities is non-empty, and they are read by position: 0
		// province, 1 city, 2 district. A non-empty list must therefore hold at least three
		// entries, or get(1) or get(2) throws IndexOutOfBoundsException.
		if (!ListUtils.isEmpty(postDiy.cities))
		{
			model.put("province", postDiy.cities.get(0));
			model.put("city", postDiy.cities.get(1));
			model.put("district", postDiy.cities.get(2));
		}

		return model;
	}

	/**
	 *获取优惠券
	 */
	public static RequestModel receiveCoupon(String couponId)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/promotion" + "/coupon" + "/getCoupon");
		// Wraps the single coupon id in a new one-element list so the couponId key has the list
		// shape that receiveCoupons sends. Here the list holds a String, where receiveCoupons
		// sends Integers.
		List<String> couponIds = new ArrayList<>();
		couponIds.add(couponId);
		model.put("couponId", couponIds);
		return model;
	}

	/**
	 * 获取订单产品
	 */
	public static RequestModel getTransactionGoods(String orderNumber)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/transaction" + "/goods");
		model.put("orderNumber", orderNumber);
		return model;
	}

	/**
	 * 佣金提现
	 */
	public static RequestModel requestCommissionCash(double cash, String bankName, String accountNumber, String accountName)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/salesman" + "/commissionCash");

		// The cash amount goes under commission with three snake_case bank fields. withdrawCash
		// posts the same kind of fields under camelCase keys to a user assets path.
		model.put("commission", cash);
		model.put("bank_name", bankName);
		model.put("account_number", accountNumber);
		model.put("account_name", accountName);

		return model;
	}

	/**
	 * 获取优惠券
	 */
	public static RequestModel getCouponHomePage(int page)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api/promotion/coupon" + "/couponHomePage");

		// pageNumber is fixed at 1 and pageSize at 1000, so one request covers the coupon home
		// page up to 1000 entries.
		model.put("pageSize", 1000);
		model.put("pageNumber", 1);
		return model;
	}

	/**
	 * 获取商品订单列表
	 */
	public static RequestModel getGoodsOrders(int type, int page)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/transaction" + "/getGoodsOrderList");
		// The order type is passed through, and the zero-based page plus one goes out with a page
		// size of 40.
		model.put("type", type);
		model.put("pageSize", 40);
		model.put("pageNumber", page + 1);
		return model;
	}

	/**
	 *获取佣金明细
	 */

	public static RequestModel getCommissionItems(int page, int type)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/" + "/salesman" + "/commissionItem");

		model.put("type", type);
		// The page is sent unadjusted with a page size of 20, unlike the many account lists here
		// that add one to a zero-based page.
		model.put("pageNumber", page);
		model.put("pageSize", 20);
		return model;
	}

	/**
	 *获取优惠券
	 */
	public static RequestModel getCouponList(int type, int page)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/assets" + "/getCoupon");
		// The page size is 9999, so a single page effectively returns everything; the page is
		// zero-based plus one, and the caller's type goes out under the key status.
		model.put("pageSize", 9999);
		model.put("pageNumber", page + 1);
		model.put("status", type);
		return model;
	}

	/**
	 *获取信用订单
	 */
	public static RequestModel getCreditOrders(int page)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/account" + "/getCreditOrders");
		model.put("pageSize", 40);
		model.put("pageNumber", page + 1);
		return model;
	}

	/**
	 * 抢直播红包
	 */

	public static RequestModel grabLiveRedPacket(String id, String liveId)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		// Live-stream requests use the stream host rather than the shop host; this GET carries the
		// packet id and the live id.
		model.setUrl("https://stream.example/api" + "/addons" + "/live" + "/redPacket" + "/grab");
		model.put("live_packet_id", id);
		model.put("live_id", liveId);


		return model;
	}

	/**
	 * 获取信用额度使用情况
	 */
	public static RequestModel getCreditUsage(int page)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/account" + "/getCreditUse");
		model.put("pageSize", 40);
		model.put("pageNumber", page + 1);
		return model;
	}

	/**
	 *获取充值套餐订单
	 */
	public static RequestModel getRechargePackageOrders(int type, int page)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/transaction" + "/rechargePackageOrder");

		// The type is passed through and the page is zero-based plus one with a page size of 40,
		// the same paging as getGoodsOrders.
		model.put("type", type);
		model.put("pageSize", 40);
		model.put("pageNumber", page + 1);
		return model;
	}

	/**
	 *获取底部关键词
	 */
	public static RequestModel getBottomKeyword()
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/bottomKeyWord" + "/getKeyword");
		// is_pc is fixed at 0 on every call.
		model.put("is_pc", 0);
		return model;
	}

	/**
	 *个人信息获取信用余额
	 */
	public static RequestModel getCredit()
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/account" + "/getCredit");

		return model;
	}

	/**
	 *获取运货单
	 */
	public static RequestModel getOrderShipping(String orderNo)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/orderShipping");
		model.put("orderNo", orderNo);
		return model;
	}

	/**
	 * 获取直播推荐商品
	 */
	public static RequestModel getRecommendedGoods(String liveRoomId)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		// Stream host again; the live room id is the only parameter.
		model.setUrl("https://stream.example/api" + "/addons" + "/live" + "/goods" + "/recommend");
		model.put("liveRoomId", liveRoomId);
		return model;
	}

	/**
	 *从购物车删除商品
	 */

	public static RequestModel deleteCartBasket(List<ChoiceGoods> goodsList)
	{

		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setContentType(CommonModel.ContentType.json);
		model.setUrl("https://shop.example/api" + "/goods/cart" + "/delBasket");

		// The selected goods go as one list of ChoiceGoods under list, with the JSON content type
		// set above.
		model.put("list", goodsList);

		return model;
	}

	/**
	 * 获取组合商品列表
	 */

	public static RequestModel getPackList(int page)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/goods" + "/pack/list");

		// The page is sent unadjusted with a page size of 5, matching getCombinationList and
		// getFullCombinationList.
		model.put("pageNumber", page);
		model.put("pageSize", 5);

		return model;
	}

	/**
	 *抢红包雨
	 */

	public static RequestModel grabRedRain(RedRainMessage message, String liveId)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://stream.example/api" + "/addons" + "/live" + "/redRain" + "/grab");
		// Reads the packet id, type and count from message.redRain, and the count is sent as
		// clicks. message.redRain must be non-null, or these lines throw a NullPointerException.
		model.put("live_packet_id", message.redRain.live_packet_id);
		model.put("live_id", liveId);
		model.put("type", message.redRain.type);
		model.put("clicks", message.redRain.count);

		return model;
	}

	/**
	 * 获取建议
	 */

	public static RequestModel getMyProposals(int page)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/info" + "/myProposal");
		model.put("pageSize", 40);
		// Zero-based page plus one with a page size of 40.
		model.put("pageNumber", page + 1);
		return model;
	}

	/**
	 * 提交投诉或建议 (type 1 投诉, 2 建议)
	 */
	public static RequestModel addProposal(int type, String content)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/user" + "/info" + "/addProposal");
		// The type is sent as given, with no check that it is 1 or 2.
		model.put("type", type);
		model.put("content", content);
		return model;
	}

	/**
	 * 获取支付状态
	 */
	public static RequestModel getPaymentStatus(String orderId, String orderNumber, int type)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/pay" + "/paymentStatus");
		// Both identifiers of the order are sent, plus the caller's type as order_type, which the
		// payment builders also send.
		model.put("orderNumber", orderNumber);
		model.put("orderId", orderId);
		model.put("order_type", type);
		return model;
	}

	/**
	 *获取直播商品
	 */
	public static RequestModel getLiveGoods(String liveRoomId)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		// Stream host; the room id is the only filter in this form, and the two-argument overload
		// adds a keyword to it.
		model.setUrl("https://stream.example/api" + "/addons" + "/live" + "/goods" + "/list");
		model.put("liveRoomId", liveRoomId);
		return model;
	}

	/**
	 *按关键字获取直播商品
	 */
	public static RequestModel getLiveGoods(String liveRoomId, String keyWords)
	{
		// Reuses the single-argument builder and adds keyWords to its result. The cast holds
		// because that builder always creates a CommonModel, and since each call yields a new
		// model, adding the key affects only this request.
		CommonModel model = (CommonModel) getLiveGoods(liveRoomId);
		model.put("keyWords", keyWords);
		return model;
	}

	/**
	 * 获取专区列表
	 */
	public static RequestModel getSpecialDistrictList(int page, PostDiy postDiy)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api/promotion" + "/specialDistrictList");
		// Page size 30 with the page unadjusted. The keyword and district id are read from
		// postDiy, which must be non-null.
		model.put("pageSize", 30);
		model.put("pageNumber", page);
		model.put("keyWords", postDiy.keyWords);
		model.put("specialDistrictId", postDiy.specialDistrictId);
		return model;
	}

	/**
	 *用微信支付
	 */
	public static RequestModel payWithWechat(String orderId, String orderNumber, double payableAmount, int type)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/pay" + "/wechatPay");
		model.put("orderId", orderId);
		model.put("payableAmount", payableAmount);
		model.put("orderNumber", orderNumber);
		// The channel is fixed at 2 here and in payWithAlipay, while the order and draw requests
		// send channel 1 and payWithFuYou sends no channel at all.
		model.put("channel", 2);
		model.put("order_type", type);
		return model;
	}

	/**
	 *获取直播商品数量
	 */
	public static RequestModel updateLiveGoodsQuantity(String liveRoomId, List<String> goodsId)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://stream.example/api" + "/addons" + "/live" + "/goods" + "/quantity");
		model.put("liveRoomId", liveRoomId);
		// The list of goods ids goes under a single goodsId key, together with the room id.
		model.put("goodsId", goodsId);
		return model;
	}

	/**
	 *获取专区子列表
	 */
	public static RequestModel getSpecialDistrictChildList(PostDiy postDiy)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api/promotion" + "/specialDistrictChildList");
		// Only specialDistrictId is read from postDiy; its keyword is not sent, unlike in
		// getSpecialDistrictList.
		model.put("specialDistrictId", postDiy.specialDistrictId);
		return model;
	}

	/**
	 * 支付宝付款
	 */
	public static RequestModel payWithAlipay(String orderId, String orderNumber, double payableAmount, int type)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);

		model.setUrl("https://shop.example/api" + "/pay" + "/aliPay");

		model.put("orderId", orderId);
		model.put("payableAmount", payableAmount);
		model.put("orderNumber", orderNumber);
		model.put("channel", 2);
		model.put("order_type", type);
		return model;
	}

	/**
	 *将直播商品添加到购物车
	 */

	public static RequestModel addLiveGoodsToCart(String id, String liveRoomId, String quantity, String goodsId, String num)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://stream.example/api" + "/addons" + "/live" + "/goods" + "/addCart");
		model.put("id", id);
		model.put("liveRoomId", liveRoomId);
		// Every value here is a String. The quantity and num arguments go out separately, as
		// quantity and number.
		model.put("quantity", quantity);
		model.put("goodsId", goodsId);
		model.put("number", num);

		return model;
	}

	/**
	 * 获取抽奖活动
	 */
	public static RequestModel getDraws(int type)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/draw");
		// The draw type is passed through with the fixed channel 1.
		model.put("type", type);
		model.put("channel", 1);
		return model;
	}

	/**
	 * 购物车下订单提交
	 */

	/**
	 * @param cartParams 购物车商品
	 * @param invoice    是否开具发票
	 * @param type       支付方式
	 * @param remark     备注
	 */

	public static RequestModel submitOrder(List<ChoiceGoods> cartParams, int invoice, int type, String remark, String ywyCode, int discount, List<GiftPost> giftPosts)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setContentType(CommonModel.ContentType.json);
		model.setUrl("https://shop.example/api" + "/user" + "/order" + "/submitOrder");
		model.put("cartParams", cartParams);
		model.put("invoice", invoice);
		// The payment type is put twice, as type and as paymentMethod, so both keys always carry
		// the same value. The referral code comes from ywyCode and the channel is fixed at 1.
		model.put("type", type);
		model.put("remark", remark);
		model.put("referralCode", ywyCode);
		model.put("channel", 1);
		model.put("paymentMethod", type);
		model.put("activityDiscount", discount);  //活动优惠符合项目
		model.put("full_combination_gift_select", giftPosts);  //赠品

		return model;
	}

	/**
	 *获取直播间信息
	 */
	public static RequestModel getLiveInfo(String roomId)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://stream.example/api" + "/addons" + "/live" + "/live" + "/info");
		// Uses the key room_id, where other stream requests use liveRoomId or live_id for their
		// room.
		model.put("room_id", roomId);
		return model;
	}

	/**
	 *金币兑换
	 */
	public static RequestModel exchangeGoldCoins(int coins)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setContentType(CommonModel.ContentType.json);
		model.setUrl("https://shop.example/api" + "/" + "/ExchangeGoldCoins" + "/exchange");
		// JSON content type with the coin count as goldCoins.
		model.put("goldCoins", coins);
		return model;
	}

	/**
	 * 抽奖
	 */
	public static RequestModel drawPrize(int drawId)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/draw" + "/prize_draw");
		model.put("draw_id", drawId);
		model.put("channel", 1);
		return model;
	}

	/**
	 * 获取直播列表
	 */
	public static RequestModel getLiveList()
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://stream.example/api" + "/addons" + "/live" + "/live" + "/list");
		// Page fixed at 1 with 1000 rows, so one request returns the list up to 1000 entries;
		// getLiveReplayList uses the same fixed window.
		model.put("page", 1);
		model.put("rows", 1000);
		return model;
	}

	/**
	 * 获取活动商品
	 */
	public static RequestModel getActivityGoods(int type)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/goods" + "/activityGoodsList");
		// POST with the activity type as the only parameter.
		model.put("type", type);
		return model;
	}

	/**
	 * 获取时尚钱包  的来源
	 */
	public static RequestModel getVogueCoinItems(int page)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/account" + "/getVogueCoinItem");
		model.put("pageSize", 40);
		// Zero-based page plus one with a page size of 40.
		model.put("pageNumber", page + 1);
		return model;
	}

	/**
	 * 获取优惠券
	 */
	public static RequestModel getPromotionCouponList()
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/promotion" + "/Coupon/List");
		return model;
	}

	/**
	 *获取直播回放列表
	 */
	public static RequestModel getLiveReplayList()
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://stream.example/api" + "/addons" + "/live" + "/replay" + "/list");
		model.put("page", 1);
		model.put("rows", 1000);
		return model;
	}

	/**
	 * 添加优惠赠品
	 */
	public static RequestModel addDiscountGift(CartZhInfoBean cartZhInfoBean)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setContentType(CommonModel.ContentType.json);
		model.setUrl("https://shop.example/api" + "/goods" + "/combinations/addDiscountGift");
		// Copies seven fields of the bean one-to-one onto same-named keys. cartZhInfoBean must be
		// non-null.
		model.put("combinationId", cartZhInfoBean.combinationId);
		model.put("discountId", cartZhInfoBean.discountId);
		model.put("goodsId", cartZhInfoBean.goodsId);
		model.put("discountType", cartZhInfoBean.discountType);
		model.put("name", cartZhInfoBean.name);
		model.put("number", cartZhInfoBean.number);
		model.put("giftPrice", cartZhInfoBean.giftPrice);
		return model;
	}

	/**
	 * GET with no parameters, reading the vogue coin balance; getVogueCoinItems pages through its
	 * item history.
	 */
	public static RequestModel getVogueCoin()
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/account" + "/getVogueCoin");

		return model;
	}

	/**
	 * 获取优惠广告
	 */

	public static RequestModel getPromotionalAds()
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		// Uses a goods/ad path, while getClinicAds and getAdsByPage use promotion/ad with the same
		// clientType and pageName keys.
		model.setUrl("https://shop.example/api" + "/goods" + "/ad" + "/byPage");
		model.put("clientType", 1);
		model.put("pageName", "promotional");
		return model;
	}

	/**
	 * 兑换红包
	 */
	public static RequestModel exchangeRedPacket(String packetId)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/person" + "/redPacket" + "/exchange");
		// GET with the packet id as packet_id.
		model.put("packet_id", packetId);
		return model;
	}

	/**
	 * 获取闪购分组和商品
	 */
	public static RequestModel getFlashSaleGroupsAndGoods()
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api/promotion" + "/flashSale" + "/getGroupAndGoods");
		return model;
	}

	/**
	 *获取满组合优惠产品
	 */
	public static RequestModel getFullCombinationInfo(int id, int page)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/promotion" + "/fullCombinationInfo");
		model.put("id", id);
		// The page is sent unadjusted with a page size of 40; the id selects the combination.
		model.put("pageNumber", page);
		model.put("pageSize", 40);
		return model;
	}

	/**
	 * 获取产品清单
	 */
	public static RequestModel getGoodsList(int page, String pageType, int columnType)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/goods" + "/goodsInfo" + "/listGoods");
		model.put("pageSize", 40);
		model.put("pageNumber", page);
		model.put("columnType", columnType);
		model.put("pageType",pageType);
		// keywords is always sent as an empty string. The page is sent unadjusted with a page size
		// of 40.
		model.put("keywords", "");
		return model;
	}

	/**
	 *得到积分红包
	 */
	public static RequestModel getPointsHongbao()
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/person" + "/PointsHomePage" + "/hongbao");

		return model;
	}

	/**
	 *获取优惠卷
	 *
	 */
	public static RequestModel getCouponPurchaseList()
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api/" + "/CouponCollectionCenter" + "/purchaseList");

		return model;
	}

	/**
	 * 获取满组合列表
	 */

	public static RequestModel getFullCombinationList(int page)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api/promotion" + "/fullCombinationList");
		// The page is sent unadjusted with a page size of 5.
		model.put("pageNumber", page);
		model.put("pageSize", 5);
		return model;
	}

	/**
	 * 将商品添加到篮子里
	 */
	public static RequestModel addFlashSaleToCart(String keyWords, int type)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/" + "/ad" + "/extend" + "/flashSale");

		// The keyword goes out under the singular key keyword, and the caller's type under
		// cartType.
		model.put("keyword", keyWords);
		model.put("cartType", type);

		return model;
	}

	/**
	 * 上传转账凭证
	 */

	public static RequestModel transferAccount(List<String> urls, String id)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/user" + "/transaction" + "/transferAccount");

		// The whole list of picture strings is put under picture, and the id as orderId.
		model.put("picture", urls);
		model.put("orderId", id);

		return model;
	}

	/**
	 * 获取充值套餐
	 */
	public static RequestModel getRechargePackages()
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/transaction" + "/getRechargePackage");

		return model;
	}

	/**
	 * 调用富友支付
	 */
	public static RequestModel payWithFuYou(String orderNumber, String orderId, double payableAmount, int type, int orderType)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/pay" + "/fuYouAppPay");
		// The parameter order differs from payWithWechat and payWithAlipay: here orderNumber comes
		// first and orderId second. The caller's type goes out as type and orderType as
		// order_type, and no channel is sent.
		model.put("orderNumber", orderNumber);
		model.put("orderId", orderId);
		model.put("payableAmount", payableAmount);
		model.put("type", type);
		model.put("order_type", orderType);

		return model;
	}

	/**
	 * Lists the customer qualifications visible from the salesman center. Filter fields map to
	 * keys, with province, city and district shortened to p, c and d. The page is sent unadjusted
	 * with a page size of 20, and params must be non-null.
	 */
	public static RequestModel getCustomerQualifications(QualificationFilter params, int page)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api/salesman/center/customer_qualifications_list");

		model.put("status", params.status);
		model.put("up", params.up);
		model.put("name", params.name);
		model.put("p", params.province);
		model.put("c", params.city);
		model.put("d", params.district);
		model.put("page", page);
		model.put("pageSize", 20);

		return model;
	}

	/**
	 * 用银联支付
	 */
	public static RequestModel payWithUnionPay(String orderId, int payType)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/pay" + "/unionpay");
		model.put("orderId", orderId);
		// Only the order id and the pay type are sent; the amount and order number that the other
		// payment builders carry are not part of this request.
		model.put("pay_type", payType);

		return model;
	}

	/**
	 *获取优惠活动页面
	 */

	public static RequestModel getDiscountActivities(int page, int species, int type)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/" + "/promotion" + "/discountActivityList");

		// Zero-based page plus one with a page size of 40. species is sent as drugType and type as
		// discount.
		model.put("pageNumber", page + 1);
		model.put("pageSize", 40);
		model.put("drugType", species);
		model.put("discount", type);

		return model;
	}

	/**
	 *获取购物车数
	 */

	public static RequestModel getBasketCount()
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		// GET with the JSON content type and no parameters.
		model.setContentType(CommonModel.ContentType.json);
		model.setUrl("https://shop.example/api" + "/goods/cart" + "/getBasketCount");

		return model;
	}

	/**
	 * 根据条形码获取商品
	 */

	public static RequestModel getGoodsByBarCode(String barCode)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/goods" + "/goodsInfo" + "/barCode");

		// The scanned barcode string is passed through unchanged.
		model.put("barCode", barCode);

		return model;
	}

	/**
	 * 获取阶梯价列表
	 */
	public static RequestModel searchLadderPrices(int ladder, String keyWords, int page)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/ladderPrice" + "/searchList");

		// The ladder flag is sent as isChoose, and the page is zero-based plus one with a page
		// size of 40.
		model.put("isChoose", ladder);
		model.put("keyWords", keyWords);
		model.put("pageSize", 40);
		model.put("pageNumber", page + 1);
		return model;
	}

	/**
	 * 获取应用设置
	 */
	public static RequestModel getAppConfig()
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/common" + "/getConfig");

		return model;
	}

	/**
	 * Debit usage history with the same paging as getCreditUsage: page 0 gives pageNumber 1 with a
	 * page size of 40.
	 */
	public static RequestModel getDebitUsage(int page)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/account" + "/getDebitUse");
		model.put("pageSize", 40);
		model.put("pageNumber", page + 1);
		return model;
	}
	
	/*
	获取正在进行的优惠
	 */

	public static RequestModel getPromotionActivities(String keyWords, int otc, int siteType, int activityPromotion, int page)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/promotion" + "/promotionActivity");

		model.put("keywords", keyWords);
		// siteType goes out as isChoose and otc as drugType, and isGift is always 0. No pageSize
		// is put, so the page size is whatever the endpoint defaults to.
		model.put("drugType", otc);
		model.put("isChoose", siteType);
		model.put("isGift", 0);
		model.put("pageNumber", page + 1);
		// Collapses the flag to 1 only for exactly 1; any other value, such as 2 or -1, is sent as
		// 0.
		model.put("isActivityPromotion", activityPromotion == 1 ? 1 : 0);

		return model;
	}

	/**
	 * 自拟药品
	 */
	public static RequestModel getAutoGoodsList(int page, GoodsWords goodsWords)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/promotion" + "/autoGoodsList");

		// customizedLabel is sent as tag_id. The page is sent unadjusted with a page size of 30,
		// and goodsWords must be non-null.
		model.put("tag_id", goodsWords.customizedLabel);
		model.put("pageSize", 30);
		model.put("pageNumber", page);
		model.put("keyWords", goodsWords.keyWords);

		return model;
	}

	/**
	 *获取账号借出
	 */
	public static RequestModel getDebit()
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/account" + "/getDebit");

		return model;
	}

	/**
	 * 获取广告内容
	 */
	public static RequestModel getAdContent(int adId)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/promotion" + "/ad" + "/adContent");

		// The ad id is the only parameter.
		model.put("adId", adId);

		return model;
	}

	/**
	 * GET with no parameters for the full promotion menu; getPromotionMenusById narrows the
	 * request by group id.
	 */
	public static RequestModel getPromotionMenus()
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/promotion" + "/getMenus");

		return model;
	}

	/**
	 * 创建充值订单
	 */
	public static RequestModel createRechargeOrder(double amount)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/recharge" + "/order");

		// The amount goes out as recharge_amount, unformatted.
		model.put("recharge_amount", amount);

		return model;
	}

	/**
	 * 将商品添加到购物车
	 */

	public static RequestModel addCartItem(int id, double quantity, int basketType)
	{

		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setContentType(CommonModel.ContentType.json);
		model.setUrl("https://shop.example/api" + "/goods/cart" + "/addCart");

		model.put("goodsId", id);
		model.put("type", basketType);
		// The quantity passes through ClipboardUtil.formatNumber before it is put, whereas
		// updateCartGoods and addFlashSaleBasket put the raw double.
		model.put("number", ClipboardUtil.formatNumber(quantity));

		return model;
	}

	public static RequestModel getPromotionMenusById(String id)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/promotion" + "/getMenusById");

		// The string id goes under groupId.
		model.put("groupId", id);

		return model;
	}

	/**
	 *获取充值付款清单
	 */
	public static RequestModel getRechargePayList()
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/recharge" + "/pay" + "/list");

		return model;
	}

	/**
	 * 添加闪购商品到购物车
	 */
	public static RequestModel addFlashSaleBasket(long goodsId, double quantity, int groupId)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setContentType(CommonModel.ContentType.json);
		model.setUrl("https://shop.example/api/promotion" + "/flashSale" + "/addFlashSaleBasket");

		// JSON body with a long goods id and a raw double quantity; groupId is sent as
		// flash_sale_info_id.
		model.put("goods_id", goodsId);
		model.put("quantity", quantity);
		model.put("flash_sale_info_id", groupId);

		return model;
	}

	/**
	 * 获取礼品列表
	 */
	public static RequestModel getGiftList(int page, GoodsWords goodsWords)
	{

		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api/promotion" + "/GiftList");

		// The optional keys are added only when non-empty. TextUtils.isEmpty treats both null and
		// "" as empty, so either value leaves GiftType (and keyWords below) out of the request
		// entirely.
		if (!TextUtils.isEmpty(goodsWords.spwName))
			model.put("GiftType", goodsWords.spwName);//礼品类别

		// The page is sent unadjusted with a page size of 30.
		model.put("pageSize", 30);
		model.put("pageNumber", page);
		if (!TextUtils.isEmpty(goodsWords.keyWords))
			model.put("keyWords", goodsWords.keyWords);
		return model;
	}

	/**
	 * Uses page and per_page instead of pageNumber and pageSize: page 0 goes out as page 1 with
	 * per_page 40, the same naming as getAssetUseLog.
	 */
	public static RequestModel getHongbaoList(int page)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/assets" + "/getHongbao");
		model.put("page", page + 1);
		model.put("per_page", 40);
		return model;
	}

	/*
	将具有指定 quantity 和 price 的商品添加到购物车
	 */
	public static RequestModel addCartItemWithPrice(int goodsId, double quantity, double price)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);

		model.setContentType(CommonModel.ContentType.json);

		model.setUrl("https://shop.example/api" + "/goods/cart" + "/addCart");

		model.put("goodsId", goodsId);

		// Type is fixed at 10. Both number and price pass through ClipboardUtil.formatNumber,
		// while addCartItem formats only the number.
		model.put("type", 10);

		model.put("number", ClipboardUtil.formatNumber(quantity));

		model.put("price", ClipboardUtil.formatNumber(price));

		return model;
	}

	/**
	 * 获取特殊清单列表
	 */
	public static RequestModel getSpecialList(int page, GoodsWords goodsWords)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api/promotion" + "/specialList");

		// Same optional-key pattern as getGiftList, with the category under SpecialType.
		if (!TextUtils.isEmpty(goodsWords.spwName))
			model.put("SpecialType", goodsWords.spwName); //分类类别

		model.put("pageSize", 30);
		model.put("pageNumber", page);
		if (!TextUtils.isEmpty(goodsWords.keyWords))
			model.put("keyWords", goodsWords.keyWords);
		return model;
	}

	/**
	 * GET with no parameters.
	 */
	public static RequestModel getAllAmount()
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/assets" + "/allAmount");

		return model;
	}

	/**
	 * 获取广告
	 */

	public static RequestModel getAdsByPage(String pageName)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		// The page name comes from the caller, with clientType fixed at 1.
		model.setUrl("https://shop.example/api/" + "/promotion" + "/ad" + "/byPage");
		model.put("clientType", 1);
		model.put("pageName", pageName);

		return model;
	}

	/**
	 * 客户详情
	 */
	public static RequestModel getCustomerQualificationInfo(int clientId)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api/salesman/center/customer_qualifications_info");

		// The client id goes under the lowercase key clientid, as in submitCustomerQualifications.
		model.put("clientid", clientId);

		return model;
	}

	/**
	 *获取常用清单
	 */
	public static RequestModel getFrequentPurchases(int page)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/transaction" + "/frequentPurchase");
		model.put("pageSize", 40);
		// Zero-based page plus one with a page size of 40.
		model.put("pageNumber", page + 1);
		return model;
	}

	/**
	 * POST with the list of log types under a single type key; page 0 goes out as page 1 with
	 * per_page 40.
	 */
	public static RequestModel getAssetUseLog(int page, List<Integer> types)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/user" + "/assets" + "/useLog");
		model.put("type", types);
		model.put("per_page", 40);
		model.put("page", page + 1);
		return model;
	}

	/**
	 * 获取gold  的使用
	 */
	public static RequestModel getGoldCoinUsage(int page)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/account" + "/getGoldCoinUse");
		model.put("pageSize", 40);
		// Zero-based page plus one with a page size of 40.
		model.put("pageNumber", page + 1);
		return model;
	}

	/*
	获取组合商品
	 */
	public static RequestModel getCombinationGoods(String combinationSaleId, String orderColumn, String orderRule, String keyWords, int page)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/goods" + "/listCombinationGoods");
		model.put("combinationSaleId", combinationSaleId);
		model.put("orderColumn", orderColumn);
		model.put("orderRule", orderRule);
		model.put("keywords", keyWords);
		model.put("pageSize", 40);
		// clientType is fixed at 3 here, while the ad requests send 1. The page is zero-based plus
		// one with a page size of 40.
		model.put("clientType", 3);
		model.put("pageNumber", page + 1);
		return model;
	}

	/*
	获取促销背景
	 */

	public static RequestModel getPromotionBackground()
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		// GET with no parameters.
		model.setUrl("https://shop.example/api/promotion" + "/background");

		return model;
	}

	/**
	 * GET with no parameters for the gold coin balance; getGoldCoinUsage pages through its
	 * history.
	 */
	public static RequestModel getGoldCoin()
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/account" + "/getGoldCoin");

		return model;
	}

	/**
	 * 按条件搜索厂家
	 */
	public static RequestModel searchManufacturers(GoodsWords goodsWords)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/goods" + "/search" + "/manufacturers");
		// Copies the GoodsWords filter fields into the request. Unlike the onCondition search
		// builders, no page is sent and customizedLabel is put whatever its value.
		model.put("columnType", goodsWords.columnType);
		model.put("searchType", goodsWords.searchType);
		model.put("keyWords", goodsWords.keyWords);
		model.put("sortType", goodsWords.sortType);
		model.put("sortOrder", goodsWords.sortOrder);
		model.put("brandId", goodsWords.brandId); //品牌值
		model.put("manufacturer", goodsWords.manufacturer);  //制造

		model.put("preferential", goodsWords.preferential);//是否特惠
		model.put("specification", goodsWords.specification); //规格
		model.put("dosageForm", goodsWords.dosageForm);// 剂型

		model.put("containEphedra", goodsWords.containEphedra);//是否含麻
		// The category ids are added only when zero or more: -1 leaves the key out entirely, while
		// 0 is sent. The same rule holds in searchDosageForms and in both onCondition searches.
		if (goodsWords.pharmaCategoryId >= 0)
			model.put("pharmaCategoryId", goodsWords.pharmaCategoryId);
		if (goodsWords.newCategoryLabelId >= 0)
			model.put("newCategoryLabelId", goodsWords.newCategoryLabelId); //标签
		model.put("specialSale", goodsWords.specialSale);//专区销售
		model.put("label", goodsWords.label);
		model.put("chineseHerb", goodsWords.chineseHerb);//是否中药
		model.put("categoryLabel", goodsWords.categoryLabel); //分类类别
		model.put("customizedLabel", goodsWords.customizedLabel); //自制品类型

		return model;
	}

	/**
	 * 校验手机验证码
	 */

	public static RequestModel verifyMobile(String phone, String code)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/user" + "/password" + "/mobileVerification");

		// The phone and code are put as plain strings, not wrapped in a list as the SMS senders do
		// with the phone.
		model.put("phone", phone);
		model.put("code", code);

		return model;
	}

	/**
	 *收藏产品
	 */

	public static RequestModel updateFavoriteGoods(int goodsId, int favoriteId, int type, GoodsWords words)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setContentType(CommonModel.ContentType.json);
		// favoriteId 1 selects the addGoods path and any other value selects delGoods.
		if (favoriteId == 1)
			model.setUrl("https://shop.example/api" + "/goods" + "/favorite" + "/addGoods");
		else
			model.setUrl("https://shop.example/api" + "/goods" + "/favorite" + "/delGoods");

		// The single goods id is wrapped in a one-element list, so goodsId 88 goes out as ids
		// [88], the same shape updateFavoriteGoodsList sends for many ids.
		model.put("ids", Arrays.asList(goodsId));
		model.put("type", type);

		return model;
	}

	/**
	 * Copies the same filter fields as searchManufacturers, but to the dosageForm path and with
	 * channelType 2.
	 */
	public static RequestModel searchDosageForms(GoodsWords words)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/goods" + "/search" + "/dosageForm");

		model.put("channelType", 2);

		model.put("columnType", words.columnType);
		model.put("searchType", words.searchType);
		model.put("keyWords", words.keyWords);
		model.put("sortType", words.sortType);
		model.put("sortOrder", words.sortOrder);
		model.put("brandId", words.brandId); //品牌值
		model.put("manufacturer", words.manufacturer);  //制造

		model.put("preferential", words.preferential);//是否特惠
		model.put("specification", words.specification); //规格
		model.put("dosageForm", words.dosageForm);// 剂型

		model.put("containEphedra", words.containEphedra);//是否含麻
		if (words.pharmaCategoryId >= 0)
			model.put("pharmaCategoryId", words.pharmaCategoryId);
		if (words.newCategoryLabelId >= 0)
			model.put("newCategoryLabelId", words.newCategoryLabelId); //标签
		model.put("specialSale", words.specialSale);//专区销售
		model.put("label", words.label);
		model.put("chineseHerb", words.chineseHerb);//是否中药
		model.put("categoryLabel", words.categoryLabel); //分类类别
		model.put("customizedLabel", words.customizedLabel); //自制品类型

		return model;
	}

	/**
	 * Wraps the phone in a one-element list and posts to the same mobileSendSms path that
	 * sendSmsCode uses.
	 */
	public static RequestModel sendMobileSms(String phone)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/user" + "/password" + "/mobileSendSms");

		model.put("phone", Arrays.asList(phone));

		return model;
	}


	/*
	批量更新收藏
	 */
	public static RequestModel updateFavoriteGoodsList(int favoriteId, int type, List<Integer> ids, GoodsWords words)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setContentType(CommonModel.ContentType.json);
		// Uses the same add-or-delete choice as updateFavoriteGoods, but the caller supplies the
		// full id list.
		if (favoriteId == 1)
			model.setUrl("https://shop.example/api" + "/goods" + "/favorite" + "/addGoods");
		else
			model.setUrl("https://shop.example/api" + "/goods" + "/favorite" + "/delGoods");
		model.put("type", type);
		model.put("ids", ids);

		return model;
	}

	/**
	 * The keyword is appended unmodified as the last path segment, so "abc" requests
	 * flashSale/result/abc. A null keyword becomes the literal text "null" through string
	 * concatenation.
	 */
	public static RequestModel getFlashSaleResult(String keyWords)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/flashSale" + "/result" + "/" + keyWords);

		return model;
	}

	/**
	 * 获得短讯信息
	 */
	public static RequestModel sendSmsCode(String mobile)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/user" + "/password" + "/mobileSendSms");

		// Same request shape and path as sendMobileSms.
		model.put("phone", Arrays.asList(mobile));

		return model;
	}

	/*
	获取产品详情
	 */
	public static RequestModel getGoodsDetail(int goodsId, String number, GoodsWords words)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/goods" + "/goodsInfo" + "/detail");
		// Only goodsId is put.
		model.put("goodsId", goodsId);

		return model;
	}

	/*
		获取闪购商品数量
	 */
	public static RequestModel getFlashSaleGoodQuantity(List<FlashGoods> flashGoods)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/promotion" + "/flashSale" + "/getFlashSaleGoodQuantity");
		// The list of FlashGoods beans goes under data. No JSON content type is set here, unlike
		// the cart builders that put lists of beans.
		model.put("data", flashGoods);

		return model;
	}

	/**
	 *更改手机号
	 */
	public static RequestModel changeMobile(String oldMobile, String newMobile, String code)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/user" + "/password" + "/mobileChange");

		// When oldMobile is null or empty, a fixed placeholder text is sent as oldPhone, so that
		// key never goes out empty.
		model.put("oldPhone", TextUtils.isEmpty(oldMobile) ? "未绑定" : oldMobile);
		model.put("newPhone", newMobile);
		model.put("code", code);

		return model;
	}

	/**
	 * 获取详情页广告
	 */
	public static RequestModel getDetailPageAds(int position)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/goods" + "/ad" + "/byPage");
		model.put("clientType", 1);
		// pageName is fixed at "detail".
		model.put("pageName", "detail");
		return model;
	}

	/**
	 *签订合同
	 */
	public static RequestModel signContract()
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		// GET with no parameters.
		model.setUrl("https://shop.example/api" + "/" + "/Contract" + "/sign");
		return model;
	}

	/**
	 * 获取优质积分
	 */
	public static RequestModel getHighQualityPoints(int page)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		// The page goes into the URL path, zero-based plus one: page 0 requests
		// highQualityPointsAndItem/1.
		model.setUrl("https://shop.example/api" + "/" + "/HighQualityPoints"
				+ "/highQualityPointsAndItem" + "/" + (page + 1));
		return model;
	}

	/*
	开始搜索产品
	 */
	public static RequestModel searchGoodsOnCondition(int page, GoodsWords words)
	{
		// Writes into the caller's words: a positive clinicCategoryId forces columnType to 0
		// before it is read below. The change stays on the caller's object after this method
		// returns.
		if (words.clinicCategoryId > 0)
			words.columnType = 0;
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/goods" + "/search" + "/onCondition");

		model.put("channelType", 2);
		model.put("pageSize", 40);
		// The page is zero-based plus one here, whereas searchGoodsOnConditionPage sends it
		// unchanged; page 0 here asks for the same page as page 1 there.
		model.put("pageNumber", page + 1);
		model.put("columnType", words.columnType);
		model.put("searchType", words.searchType);
		model.put("keyWords", words.keyWords);
		model.put("sortType", words.sortType);
		model.put("sortOrder", words.sortOrder);
		model.put("brandId", words.brandId); //品牌值
		model.put("manufacturer", words.manufacturer);  //制造

		model.put("preferential", words.preferential);//是否特惠
		model.put("specification", words.specification); //规格
		model.put("dosageForm", words.dosageForm);// 剂型

		model.put("containEphedra", words.containEphedra);//是否含麻
		if (words.pharmaCategoryId >= 0)
			model.put("pharmaCategoryId", words.pharmaCategoryId);
		if (words.newCategoryLabelId >= 0)
			model.put("newCategoryLabelId", words.newCategoryLabelId); //标签
		model.put("specialSale", words.specialSale);//专区销售
		model.put("label", words.label);
		model.put("chineseHerb", words.chineseHerb);//是否中药
		model.put("categoryLabel", words.categoryLabel); //分类类别
		// customizedLabel and clinicCategoryId are added only when positive, so a 0 leaves them
		// out. searchManufacturers and searchDosageForms always send customizedLabel.
		if (words.customizedLabel > 0)
			model.put("customizedLabel", words.customizedLabel); //自制品类型
		if (words.clinicCategoryId > 0) //诊所端的选择
			model.put("clinicCategoryId", words.clinicCategoryId);
		return model;
	}

	/**
	 *获取规格
	 */
	public static RequestModel getSpecificationOptions()
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/goods" + "/search" + "/specification");
		// Both filters are fixed: channelType 1 and columnType 0.
		model.put("channelType", 1);
		model.put("columnType", 0);
		return model;
	}

	/**
	 * 搜索品牌
	 */

	public static RequestModel searchBrands(String keyWords, int page)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/goods" + "/brandArea" + "/brandByCondition");

		model.put("keyWords", keyWords);
		// Zero-based page plus one with a page size of 1000.
		model.put("pageNumber", page + 1);
		model.put("pageSize", 1000);
		return model;
	}

	/**
	 * Twin of searchGoodsOnCondition that sends the page unchanged. It applies the same columnType
	 * override to the caller's words and the same optional-key rules.
	 */
	public static RequestModel searchGoodsOnConditionPage(int page, GoodsWords words)
	{
		if (words.clinicCategoryId > 0)
			words.columnType = 0;
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/goods" + "/search" + "/onCondition");

		model.put("channelType", 2);
		model.put("pageSize", 40);
		model.put("pageNumber", page);
		model.put("columnType", words.columnType);
		model.put("searchType", words.searchType);
		model.put("keyWords", words.keyWords);
		model.put("sortType", words.sortType);
		model.put("sortOrder", words.sortOrder);
		model.put("brandId", words.brandId); //品牌值
		model.put("manufacturer", words.manufacturer);  //制造

		model.put("preferential", words.preferential);//是否特惠
		model.put("specification", words.specification); //规格
		model.put("dosageForm", words.dosageForm);// 剂型

		model.put("containEphedra", words.containEphedra);//是否含麻
		if (words.pharmaCategoryId >= 0)
			model.put("pharmaCategoryId", words.pharmaCategoryId);
		if (words.newCategoryLabelId >= 0)
			model.put("newCategoryLabelId", words.newCategoryLabelId); //标签
		model.put("specialSale", words.specialSale);//专区销售
		model.put("label", words.label);
		model.put("chineseHerb", words.chineseHerb);//是否中药
		model.put("categoryLabel", words.categoryLabel); //分类类别
		if (words.customizedLabel > 0)
			model.put("customizedLabel", words.customizedLabel); //自制品类型
		if (words.clinicCategoryId > 0) //诊所端的选择
			model.put("clinicCategoryId", words.clinicCategoryId);
		return model;
	}

	/**
	 * 购物车结算
	 */

	public static RequestModel settleCartAccount(List<ChoiceGoods> goodsList, int type, int discount, List<GiftPost> giftPosts)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setContentType(CommonModel.ContentType.json);
		model.setUrl("https://shop.example/api" + "/goods" + "/cart" + "/settleAccount");
		// JSON body with the payment method, activity discount, the selected goods under list and
		// the gift picks, the same gift key that submitOrder uses.
		model.put("paymentMethod", type);

		model.put("activityDiscount", discount);  //活动优惠符合项目

		model.put("list", goodsList);   //购物车列表

		model.put("full_combination_gift_select", giftPosts);  //赠品

		return model;
	}

	/**
	 *购买优惠券
	 */
	public static RequestModel buyCoupons(int id)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setContentType(CommonModel.ContentType.json);
		model.setUrl("https://shop.example/api/" + "/placeOrder" + "/buyCoupons");
		model.put("id", id);
		// The channel is the String "1" here and in submitPrepaidOrder, while the other builders
		// put the integer 1.
		model.put("channel", "1");
		return model;
	}

	/*
	获取商品信息列表
	 */
	public static RequestModel getGoodsInfoList(List<String> goodsIds, boolean getVogue, GoodsWords words)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/goods" + "/goodsInfo" + "/list");
		model.put("goodsIdList", goodsIds); //产品编号
		// When getVogue is true, only inVogue 1 is added and words is never read, so it may be
		// null. Otherwise columnType and customizedLabel are read from words, which must then be
		// non-null.
		if (getVogue)
			model.put("inVogue", 1);
		else
		{
			model.put("columnType", words.columnType);
			model.put("customizedLabel", words.customizedLabel);//自制品类型
		}
		return model;
	}

	/**
	 * 业务员提交客户资质
	 *
	 */
	public static RequestModel submitCustomerQualifications(QualYwyPost ywyPost)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example" + "/api/salesman/center/customer_qualifications_submit");

		// The user type, applicant information, certificates and client id are copied from the
		// post bean, which must be non-null.
		model.put("userType", ywyPost.userType);
		model.put("applicantInformation", ywyPost.applicantInformation);
		model.put("certificates", ywyPost.certificates);//申请人证件

		model.put("clientid", ywyPost.clientid);

		return model;
	}

	/**
	 * 提交预付款订单
	 */
	public static RequestModel submitPrepaidOrder(int id)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setContentType(CommonModel.ContentType.json);
		model.setUrl("https://shop.example/api/" + "/placeOrder" + "/submitPrepaid");
		model.put("id", id);
		model.put("channel", "1");
		return model;
	}

	/**
	 * 获取产品说明
	 */
	public static RequestModel getGoodsInstruction(int id, GoodsWords words)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/goods" + "/goodsInfo" + "/instruction");
		// Only the goods id is put.
		model.put("id", id);//产品编号
		return model;
	}

	/**
	 *按类型更新系统消息为已读
	 */
	public static RequestModel markSystemMessageReadByType(String type, String id)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.GET);
		// Both values are written into the query string as given: type "2" with id "9" requests
		// readSystemMessage?type=2&&id=9&&.
		model.setUrl("https://shop.example/api" + "/user" + "/message" + "/readSystemMessage?" + "type=" + type + "&&id=" + id + "&&");

		return model;
	}

	/**
	 * 得到购物车
	 */
	public static RequestModel getAllBasket()
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		// GET with no parameters.
		model.setUrl("https://shop.example/api" + "/goods/cart" + "/getAllBasketApp");
		return model;
	}

	/**
	 * 获取热门搜索词
	 */
	public static RequestModel getHotWords()
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/goods" + "/search" + "/hotWords");
		return model;
	}

	/**
	 *解除微信
	 */
	public static RequestModel unbindWechat()
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		// POST with no parameters.
		model.setUrl("https://shop.example/api" + "/user" + "/info" + "/wxUnbind");
		return model;
	}

	/**
	 * 应用提取金额
	 */
	public static RequestModel withdrawCash(double amount, String bankName, String accountNumber, String accountName)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);

		model.setUrl("https://shop.example/api" + "/user" + "/assets" + "/withdrawCash");
		// The amount and the three bank fields go under camelCase keys, unlike the snake_case keys
		// of requestCommissionCash.
		model.put("amount", amount);
		model.put("bankName", bankName);
		model.put("accountNumber", accountNumber);
		model.put("accountName", accountName);

		return model;
	}

	/**
	 * 获取搜索提示
	 */
	public static RequestModel getSearchSuggestions(int flag, String keywords)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		// Flags 0, 1 and 2 each get their own tag, huntHint0 to huntHint2, with 600. Any other
		// flag leaves the model untagged while still sending searchType equal to the flag.
		if (flag == 0)
			model.setTag("huntHint0", 600);
		else if (flag == 1)
			model.setTag("huntHint1", 600);
		else if (flag == 2)
		{
			model.setTag("huntHint2", 600);
		}
		model.setUrl("https://shop.example/api" + "/goods" + "/search" + "/suggest");
		model.put("channelType", 2);
		model.put("searchType", flag);
		model.put("keyWords", keywords);
		return model;
	}

	/**
	 * Same upload as uploadImage, but the type comes from the caller instead of the fixed 4.
	 */
	public static RequestModel uploadImageWithType(File file, int type)
	{
		CommonModel model = new CommonModel();

		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/common/uploadPicture");

		model.put("image[]", file);
		model.put("type", type);

		return model;
	}

	/**
	 *获取提款记录
	 */
	public static RequestModel getWithdrawalRecords(int page)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.GET);
		model.setUrl("https://shop.example/api" + "/user" + "/assets" + "/getWithdrawalRecordApp");
		// Zero-based page plus one with a page size of 40.
		model.put("pageSize", 40);
		model.put("pageNumber", page + 1);
		return model;
	}

	/**
	 * 登录失效
	 */
	public static RequestModel invalidateLogin()
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		// POST with no parameters.
		model.setUrl("https://shop.example/api" + "/user" + "/login" + "/invalid");
		return model;
	}

	public static RequestModel editContract(String urlIdCardSponsor, String urlSignSponsor, String urlIdCardSpouse, String urlSignSpouse, String
			urlMarriage)
	{
		CommonModel model = new CommonModel();
		model.setMethod(CommonModel.Method.POST);
		model.setUrl("https://shop.example/api" + "/" + "/Contract" + "/edit");
		// The sponsor's id card and signature are always put, even when empty.
		model.put("contract_sponsor_id_card_file", urlIdCardSponsor); //申请人身份证
		model.put("contract_sponsor_sign", urlSignSponsor); //申请人签名
		// The spouse and marriage files are added only when non-empty, so a null or "" leaves
		// their keys out of the request.
		if (!TextUtils.isEmpty(urlIdCardSpouse))
			model.put("contract_sponsor_spouse_id_card_file", urlIdCardSpouse); //申请人配偶身份证
		if (!TextUtils.isEmpty(urlSignSpouse))
			model.put("contract_sponsor_spouse_sign", urlSignSpouse); //申请人配偶签名
		if (!TextUtils.isEmpty(urlMarriage))
			model.put("contract_marriage_file", urlMarriage);   //结婚证
		return model;

	}
}
