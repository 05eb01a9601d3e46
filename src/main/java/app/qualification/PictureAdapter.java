/*
 * Binds one picture slot in a grid and drives its pick-and-upload cycle. A tap on an editable slot
 * checks the storage permission, opens a single-image gallery picker with compression, and stores
 * the chosen local path in bd_url. Rebinding then sees a non-empty bd_url, shows the loading mark
 * and uploads the file, and a usable answer replaces url with the first returned address. A slot
 * that is not editable only opens a preview of url. The delete button clears url on editable
 * slots.
 */
package app.qualification;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.api.HttpHelper;

import app.permission.PermissionHelper;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import com.luck.picture.lib.entity.LocalMedia;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import com.permissionx.guolindev.request.ExplainScope;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.app.MyApp;
import com.ralvotro.tsx.base.xxbase.XXPopup;
import com.ralvotro.tsx.bean.min_bean.qual.PictureItem;
import com.ralvotro.tsx.module.goods.fragment.ImageFdPop;
import com.ralvotro.tsx.tools.ClipboardUtil;
import com.ralvotro.tsx.tools.GlideEngine;
import com.ralvotro.tsx.tools.ImageLoader;
import com.ralvotro.tsx.tools.ListUtils;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.tools.ToastUtil;

import com.lzy.okgo.model.HttpParams;
import network.HttpResponse;
import model.ApiResult;
import callback.ActivityRequestCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends BaseQuickAdapter<PictureItem, BaseViewHolder> {

    public PictureAdapter(List<PictureItem> data) {
        super(R.layout.item_qualification_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PictureItem item) {
        holder.addOnClickListener(R.id.qul_img_img, R.id.qul_img_del);
        ImageLoader.load(holder.getView(R.id.qul_img_img), item.url);
        // A non-empty bd_url marks a picked file that has not been sent yet; binding the slot is
        // what starts its upload.
        if (!TextUtils.isEmpty(item.bd_url)) {
            holder.setVisible(R.id.qul_img_loading, true);
            uploadPicture(holder, item);
        } else {
            holder.setVisible(R.id.qul_img_loading, false);
        }
        // The delete button appears only on editable slots that hold a picture, whether local or
        // uploaded.
        if (item.isEdit && (!TextUtils.isEmpty(item.url) || !TextUtils.isEmpty(item.bd_url))) {
            holder.setVisible(R.id.qul_img_del, true);
        } else {
            holder.setVisible(R.id.qul_img_del, false);
        }

        holder.getView(R.id.qul_img_img).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // An editable slot picks a new image; any other slot previews url, and does
                // nothing when url is empty.
                if (item.isEdit) {
                    checkStoragePermission(holder, item);
                } else {
                    if (!TextUtils.isEmpty(item.url)) {
                        new ImageFdPop(getContext(), item.url).show();
                    }
                    //预览图片
                }
            }
        });

        holder.getView(R.id.qul_img_del).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                if (item.isEdit) {
                    // Clearing url and rebinding turns the slot back into an empty placeholder;
                    // bd_url is not touched.
                    item.url = "";
                    notifyItemChanged(holder.getLayoutPosition(), false);
                }
            }
        });
    }

    private void uploadPicture(final BaseViewHolder qualHolder, final PictureItem item) {
        HttpParams params = new HttpParams();
        // Sends a multipart request made of the type field and the file under the image[] key.
        params.put("type", String.valueOf(4));
        params.put("image[]", new File(item.bd_url));
        HttpHelper.postWithParams(params, "https://mall.example/api/common/uploadPicture", new ActivityRequestCallback<ApiResult<List<String>>>(MyApp.getCurrentActivity()) {
            @Override
            public void onStart() {
                // Cleared at the start so that the rebind below does not begin a second upload of
                // the same file; that same rebind also hides the loading mark.
                item.bd_url = "";
                notifyItemChanged(qualHolder.getLayoutPosition(), false);
            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<List<String>>> response) {
                // Only the first returned address is used. An empty content list leaves url as it
                // was, and the slot is rebound in either case.
                if (!ListUtils.isEmpty(response.body().content)) {
                    item.url = response.body().content.get(0);
                }
                notifyItemChanged(qualHolder.getLayoutPosition(), false);

            }

            @Override
            public void onError(HttpResponse<ApiResult<List<String>>> response) {
                // On error only a toast with the exception message is shown; bd_url has already
                // been cleared, so the file is not sent again.
                ToastUtil.show(response.getException().getMessage());
            }


        });
    }

    public void checkStoragePermission(BaseViewHolder qualHolder, PictureItem pictureItem) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // Without the permission, a popup first explains why it is needed, and a click on it
        // starts the request; with the permission, the request is made directly.
        if (!ClipboardUtil.hasPermissions(getContext(), permissions)) {
            new XXPopup(getContext(), "\u5373\u5c06\u4f7f\u7528\u76f8\u518c\n\u9700\u8981\u4f7f\u7528\u5b58\u50a8\u6743\u9650\u8fdb\u884c\u64cd\u4f5c",
                    view -> requestStoragePermission(qualHolder, pictureItem))
                    .show();
        } else {
            requestStoragePermission(qualHolder, pictureItem);
        }
    }

    private void requestStoragePermission(BaseViewHolder qualHolder, PictureItem pictureItem) {
        // The adapter's context must be a FragmentActivity for this cast to succeed.
        PermissionHelper.forActivity((FragmentActivity) getContext())
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        // Shown when the library asks for a reason after a denial, with a message
                        // and two button labels.
                        scope.showRequestReasonDialog(deniedList,
                                "\u9700\u8981\u60a8\u540c\u610f\u4ee5\u4e0b\u6743\u9650\u624d\u80fd\u6b63\u5e38\u4f7f\u7528\u8be5\u529f\u80fd",
                                "\u540c\u610f",
                                "\u53d6\u6d88"
                        );
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // Only a full grant opens the picker; otherwise a toast is shown and the
                        // slot stays unchanged.
                        if (allGranted) {
                            choosePicture(qualHolder, pictureItem);
                        } else {
                            ToastUtil.show("\u7f3a\u5c11\u76f8\u5173\u6743\u9650");
                        }
                    }
                });
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void choosePicture(final BaseViewHolder qualHolder, final PictureItem item) {
        // Single mode with a minimum and maximum of one limits the pick to one image; the camera
        // entry is hidden, and the grid shows three images per row.
        PictureSelector.create(getContext())
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> arrayList, OnKeyValueResultCallbackListener callback) {
                        // Luban compresses the chosen files. The ignoreBy threshold lets small
                        // files through uncompressed, and each file's outcome is reported to the
                        // picker's callback, keyed by its source.
                        Luban.with(context)
                                .load(arrayList)
                                .ignoreBy(100)
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String source, File compressFile) {
                                        if (callback != null) {
                                            callback.onCallback(source, compressFile.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void onError(String source, Throwable e) {
                                        // On failure the callback still gets an answer for this
                                        // source, with null as the compressed path.
                                        if (callback != null) {
                                            callback.onCallback(source, null);
                                        }
                                    }
                                })
                                .launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Stores the local path and rebinds the slot; convert then sees bd_url and
                        // starts the upload.
                        item.bd_url = result.get(0).getAvailablePath();
                        notifyItemChanged(qualHolder.getLayoutPosition(), false);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
