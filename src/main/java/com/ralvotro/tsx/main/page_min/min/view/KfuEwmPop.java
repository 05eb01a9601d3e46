/*
 * A popup that shows a service QR image from a string source and lets the user save it to the
 * album with a long press. The string arrives as the first constructor argument through setParams,
 * and initViews loads it into the image. The long-press handler goes through a storage-permission
 * step before ImageSaver writes the file. When the storage permissions are missing, an explanation
 * popup comes first, and only its confirm starts the system request.
 */
package com.ralvotro.tsx.main.page_min.min.view;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.base.xxbase.XXPopup;
import com.ralvotro.tsx.tools.ClipboardUtil;
import com.ralvotro.tsx.tools.ImageLoader;
import com.ralvotro.tsx.tools.ImageSaver;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.tools.ToastUtil;

import java.util.List;

/**
 * 专属客服微信弹窗
 */
public class KfuEwmPop extends BaseXPopup {

    private ImageView qrImage;
    private ImageView clearButton;
    private String qrCode;

    public KfuEwmPop(Context context,Object... object) {
        super(context, 2,object);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_kfewm;
    }


    @Override
    public void setParams(Object... object) {
        super.setParams(object);
        // The first parameter must be a String; the same value is used both for loading and for
        // saving.
        qrCode= (String)object[0];
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        clearButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismissPopup();
            }
        });

        qrImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Both storage permissions are checked together; lacking either one leads to the
                // explanation popup instead of a direct request.
                String[] permissions= {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
                if (!ClipboardUtil.hasPermissions(getHostContext(),permissions)) {
                    // 弹窗信息
                    XXPopup xp = new XXPopup(getHostContext(), "保存图片到相册\n需要使用存储权限进行操作", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestPermissionAndSave();
                        }
                    });
                    xp.showPopup();
                }else {
                    requestPermissionAndSave();
                }

                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        qrImage=(ImageView) findView(R.id.kfe_img);
        clearButton=(ImageView) findView(R.id.kfe_clear);
        // Relies on setParams having stored qrCode before this runs.
        ImageLoader.load(qrImage,qrCode);
    }

    /**
     * Requests both storage permissions through PermissionX and saves qrCode only when all of them
     * are granted; a partial grant shows a toast instead. When the user must be asked again,
     * PermissionX shows a reason dialog with agree and cancel buttons. The host context must be a
     * FragmentActivity for the cast to succeed.
     */
    private void requestPermissionAndSave() {
        PermissionX.init((FragmentActivity) getHostContext())
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> list) {
                        scope.showRequestReasonDialog(list, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            ImageSaver.saveToAlbum(getHostContext(), qrCode);
                        }else {
                            ToastUtil.show("缺少相关权限");
                        }
                    }
                });
    }
}
