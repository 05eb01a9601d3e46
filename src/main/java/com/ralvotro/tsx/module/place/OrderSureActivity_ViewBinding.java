/*
 * Connects the order-confirmation screen's views to fields and click handlers on an
 * OrderSureActivity. The constructor looks up each required view in the source layout by id, casts
 * it to the declared type and stores it on the target. Clickable views also get a debouncing
 * listener that forwards to the target's onViewClicked, or to toSubmit for the submit button.
 * unbind must be called at most once, after the constructor: it nulls every field it set, then
 * detaches and drops each listener.
 */
package com.ralvotro.tsx.module.place;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.module.place.view.SureInvoView;
import com.ralvotro.tsx.module.place.view.SureListGiftView;
import com.ralvotro.tsx.module.place.view.SureYouhuiView;

/**
 * Owns the link between one target and its views until unbind clears it.
 */
public class OrderSureActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields; setting it to null is what marks the bindings as cleared.
   */
  private OrderSureActivity target;

  /**
   * view1 to view9 keep each view that received a click listener, so unbind can remove exactly
   * those listeners; view9 is the back button, which has no field on the target.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  public OrderSureActivity_ViewBinding(final OrderSureActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw as soon as an id is missing from the layout or the view has
    // another type, and the quoted description names the field in that error, so a layout change
    // fails here rather than later.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The view is looked up once and then cast, because the same instance serves both as the
    // ivBtnMore field and as the click source kept in view1.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    view1 = view;
    // The debouncing listener suppresses rapid repeated taps before they reach onViewClicked,
    // which receives the tapped view so one handler can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAds = Utils.findRequiredViewAsType(source, R.id.iv_ads, "field 'ivAds'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_open, "field 'tvBtnOpen' and method 'onViewClicked'");
    target.tvBtnOpen = Utils.castView(view, R.id.tv_btn_open, "field 'tvBtnOpen'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help_invoice, "field 'ivHelpInvoice' and method 'onViewClicked'");
    target.ivHelpInvoice = Utils.castView(view, R.id.iv_help_invoice, "field 'ivHelpInvoice'", ImageView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice' and method 'onViewClicked'");
    target.tvInvoice = Utils.castView(view, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help_post, "field 'ivHelpPost' and method 'onViewClicked'");
    target.ivHelpPost = Utils.castView(view, R.id.iv_help_post, "field 'ivHelpPost'", ImageView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPostInfo = Utils.findRequiredViewAsType(source, R.id.ll_post_info, "field 'llPostInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPostInfo = Utils.findRequiredViewAsType(source, R.id.tv_post_info, "field 'tvPostInfo'", TextView.class);
    target.llPriceContent = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'llPriceContent'", LinearLayout.class);
    target.sure_tip_lyout = Utils.findRequiredViewAsType(source, R.id.sure_tip_lyout, "field 'sure_tip_lyout'", LinearLayout.class);
    target.sure_tip_msg = Utils.findRequiredViewAsType(source, R.id.sure_tip_msg, "field 'sure_tip_msg'", TextView.class);
    target.tvPaySum = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum, "field 'tvPaySum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType' and method 'onViewClicked'");
    target.tvPayType = Utils.castView(view, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'etRecommend'", EditText.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    // The submit button alone calls toSubmit, and without the view argument; its debouncing stops
    // a fast double tap from reaching toSubmit twice in a row.
    view = Utils.findRequiredView(source, R.id.tv_sure_submit, "field 'tvSureSubmit' and method 'toSubmit'");
    target.tvSureSubmit = Utils.castView(view, R.id.tv_sure_submit, "field 'tvSureSubmit'", TextView.class);
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSubmit();
      }
    });
    target.tvPriceSum = Utils.findRequiredViewAsType(source, R.id.tv_price_sum, "field 'tvPriceSum'", TextView.class);
    target.tvPriceYh = Utils.findRequiredViewAsType(source, R.id.tv_price_yh, "field 'tvPriceYh'", TextView.class);
    target.sure_gift_view = Utils.findRequiredViewAsType(source, R.id.sure_gift_view, "field 'sure_gift_view'", SureListGiftView.class);
    target.sure_youhui_view = Utils.findRequiredViewAsType(source, R.id.sure_youhui_view, "field 'sure_youhui_view'", SureYouhuiView.class);
    target.sure_invo_view = Utils.findRequiredViewAsType(source, R.id.sure_invo_view, "field 'sure_invo_view'", SureInvoView.class);
    target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
    // The back button is bound only for its click, so it sets no target field and can only be
    // reached through view9.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSureActivity target = this.target;
    // The target is read into a local before the field is cleared, and a second unbind throws here
    // instead of failing on already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the target's references to the views, so they are not
    // kept alive with the target after unbind.
    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.ivAds = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvBtnOpen = null;
    target.ivHelpInvoice = null;
    target.tvInvoice = null;
    target.ivHelpPost = null;
    target.llPostInfo = null;
    target.tvPost = null;
    target.tvPostInfo = null;
    target.llPriceContent = null;
    target.sure_tip_lyout = null;
    target.sure_tip_msg = null;
    target.tvPaySum = null;
    target.tvPayType = null;
    target.etRemark = null;
    target.etRecommend = null;
    target.llRecommend = null;
    target.tvSureSubmit = null;
    target.tvPriceSum = null;
    target.tvPriceYh = null;
    target.sure_gift_view = null;
    target.sure_youhui_view = null;
    target.sure_invo_view = null;
    target.vLoad = null;

    // Listeners are removed through the stored views rather than the target fields, which covers
    // the back button as well; each stored view is then dropped.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
  }
}
