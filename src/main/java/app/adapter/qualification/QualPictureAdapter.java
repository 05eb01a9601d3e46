/*
 * Shows one grid of qualification pictures, where each PictureYwyItem cell can be previewed,
 * replaced or cleared. When isEdit is set, tapping the image goes from requestStoragePermission to
 * checkPermissionAndPick and then to pickImage. The picked file is stored in bd_url and the cell
 * is rebound. Rebinding a cell with a non-empty bd_url hands it to uploadImage, whose reply sets
 * url and rebinds the cell once more. When isEdit is false, tapping only previews url in
 * ImageFdPop.
 */
package app.adapter.qualification;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import c8.b0_2;

import com.enjoy.xbase.qk.bean.ERR;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.luban.e_2;
import com.luck.picture.lib.luban.h_2;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.XXPopup;
import com.ralvotro.tsx.bean.base.ResponseData;
import com.ralvotro.tsx.bean.ywy.qual_ywy.PictureYwyItem;
import com.ralvotro.tsx.module.goods.fragment.ImageFdPop;
import com.ralvotro.tsx.tools.ClipboardUtil;
import com.ralvotro.tsx.tools.ImageEngineFactory;
import com.ralvotro.tsx.tools.ImageLoader;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.tools.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import api.requests.MallApi;
import http.HttpResponseCallback;
import log.Logger;
import o2.c_2;
import o2.b_2;

public class QualPictureAdapter extends b_2<PictureYwyItem, c_2> {

    public QualPictureAdapter(List<PictureYwyItem> data) {
        super(R.layout.item_qualification_grid, data);
    }



    @Override
    protected void r(c_2 holder, PictureYwyItem data) {
        holder.c(R.id.qul_img_img, R.id.qul_img_del);
        ImageLoader.loadRoundImage(holder.e(R.id.qul_img_img),data.url);

        // Binding starts the upload, which clears bd_url as it starts, so no later bind starts it
        // again.
        if (!TextUtils.isEmpty(data.bd_url)){
            Logger.print(data.bd_url);
            holder.j(R.id.qul_img_loading,true);
            uploadImage(holder,data);
        }else {
            holder.j(R.id.qul_img_loading,false);
        }
        // The delete branch passes true only for editable cells that hold an uploaded url or a
        // pending bd_url. An empty placeholder cell has nothing to delete.
        if (data.isEdit&&(!TextUtils.isEmpty(data.url)||!TextUtils.isEmpty(data.bd_url))){
            holder.j(R.id.qul_img_del,true);
        }else {
            holder.j(R.id.qul_img_del,false);
        }
        // Each bind replaces both listeners, so a recycled holder always acts on the item bound
        // last.
        holder.e(R.id.qul_img_img).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Editable cells start picking even when they already hold a picture, so a new
                // pick replaces it. Read-only cells open a preview only when url is set.
                if (data.isEdit){
                    requestStoragePermission(holder,data);
                }else {
                    if (!TextUtils.isEmpty(data.url)) {
                        new ImageFdPop(x, data.url).show();
                    }
                }
            }
        });
        holder.e(R.id.qul_img_del).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (data.isEdit){
                    // Only url is cleared. The rebind then works out the delete and loading
                    // branches again from the emptied item.
                    data.url="";
                    notifyItemChanged(holder.getLayoutPosition(),false);
                }
            }
        });
    }
    /**
     * When READ_EXTERNAL_STORAGE is missing, an explanatory XXPopup comes first and the flow
     * continues only from its click. Otherwise it goes straight to checkPermissionAndPick.
     */
    public void requestStoragePermission(c_2 holder, PictureYwyItem data) {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!ClipboardUtil.hasPermissions(x, perms)) {
            new XXPopup(x, "获取操作相册权限\n需要使用存储权限进行操作", new View.OnClickListener() {
                @Override public void onClick(View view) {
                    checkPermissionAndPick(holder,data);
                }
            }).show();
        }else {
            checkPermissionAndPick(holder,data);
        }
    }
    /**
     * The cast throws ClassCastException unless x is a FragmentActivity. pickImage runs only when
     * every requested permission is granted. A denial ends with a toast and leaves the item
     * unchanged.
     */
    private void checkPermissionAndPick(c_2 holder, PictureYwyItem data) {
        g9.b_2.b((FragmentActivity) x).b(Manifest.permission.READ_EXTERNAL_STORAGE).k(new h9.a_2() {
                    @Override
                    public void a(com.permissionx.guolindev.request.c_2 scope, List<String> deniedList) {
                        scope.a(
                                deniedList,
                                "需要您同意以下权限才能正常使用该功能",
                                "同意",
                                "取消"
                        );
                    }
                }).m(new h9.d_2() {
                    @Override
                    public void a(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted){
                            pickImage(holder,data);
                        }else {
                            ToastUtil.show("缺少相关权限");
                        }
                    }
                });
    }
    /**
     * Each chosen Uri passes through compression before the result arrives. The listener gets the
     * source with the compressed file's absolute path, or with null when compression fails, so
     * failed sources are still reported.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void pickImage(c_2 holder, PictureYwyItem item) {
        // 进入相册选择
        v7.k_2.a(x)
                .d(w7.e_2.c())
                .i(1).f(1).h(1)
                .e(3)
                .a(true)
                .d(ImageEngineFactory.create()).b(new z7.b_2() {
                    @Override
                    public void a(Context context, ArrayList<Uri> arrayList, c8.l_2 resultListener) {
                        e_2.k(context).q(arrayList).l(100)
                                .r(new h_2() {
                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用
                                    }

                                    @Override
                                    public void a(String source, File compressFile) {
                                        // 压缩成功后调用，返回压缩后的图片文件
                                        if (null != resultListener) {
                                            resultListener.a(source, compressFile.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void b(String source, Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        if (null != resultListener) {
                                            resultListener.a(source, null);
                                        }
                                    }
                                }).m();
                    }
                }).forResult(new b0_2<LocalMedia>() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void b(ArrayList<LocalMedia> result) {
                        // Only the first result is used. Storing it in bd_url and rebinding makes
                        // r start uploadImage for this cell.
                        item.bd_url=result.get(0).d();
                        notifyItemChanged(holder.getLayoutPosition(),false);
                    }
                });
    }
    private void uploadImage(c_2 holder, PictureYwyItem data) {
        // The File is built before bd_url is cleared because bd_url is the only place the path is
        // kept. Clearing it first would upload an empty path.
        File file = new File(data.bd_url);
        data.bd_url="";
        MallApi.uploadImage(file).submit(new HttpResponseCallback<ResponseData<List<String>>>() {
            @Override
            public void onSuccess(ResponseData<List<String>> result) {
                // Only code 200 counts as success, and only the first returned string becomes url.
                // Any other code keeps the old url and shows the server message.
                if (result.getCode()==200){
                   data.url=result.getContent().get(0);
                }else {
                    ToastUtil.show(result.getMessage());
                }
                // The rebind hides the loading view.
                data.bd_url="";
                notifyItemChanged(holder.getLayoutPosition(),false);
            }

            @Override
            public void onError(ERR err) {
               // A transport error leaves url unchanged and shows no message.
               data.bd_url="";
                notifyItemChanged(holder.getLayoutPosition(),false);
            }
        });
    }

}
