/*
 * Wraps one PermissionX request in a chain of calls. A constructor initialises the mediator for a
 * fragment or an activity, permissions() creates the underlying PermissionBuilder, an optional
 * reason callback is attached, and request() starts it.
 */
package app.permission;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionMediator;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.PermissionBuilder;

/** One permission request on PermissionX: the permissions, the reason shown on a denial, then the request. */
public class PermissionRequestBuilder {

    private final PermissionMediator mediator;
    private PermissionBuilder builder;

    public PermissionRequestBuilder(Fragment fragment) {
        mediator = PermissionX.init(fragment);
    }

    public PermissionRequestBuilder(FragmentActivity activity) {
        mediator = PermissionX.init(activity);
    }

    /**
     * This must be called first, because onExplainRequestReason and request use the builder it
     * sets and throw a NullPointerException while it is still null. A second call replaces the
     * earlier builder.
     */
    public PermissionRequestBuilder permissions(String... permissions) {
        builder = mediator.permissions(permissions);
        return this;
    }

    public PermissionRequestBuilder onExplainRequestReason(ExplainReasonCallback callback) {
        builder.onExplainRequestReason(callback);
        return this;
    }

    public void request(RequestCallback callback) {
        builder.request(callback);
    }
}
