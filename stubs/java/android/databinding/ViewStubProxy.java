// Stand-in for the data binding library's ViewStubProxy (com.android.databinding:library is not
// served). Only the members the app calls.
package android.databinding;

import android.view.View;
import android.view.ViewStub;

/**
 * Holds a ViewStub of a binding layout until it is inflated, then the binding of what it inflated.
 */
public class ViewStubProxy {
    private ViewStub viewStub;
    private ViewDataBinding binding;
    private ViewDataBinding containingBinding;

    private final ViewStub.OnInflateListener proxyListener = new ViewStub.OnInflateListener() {
        @Override
        public void onInflate(ViewStub stub, View inflated) {
            viewStub = null;
            if (containingBinding != null) {
                binding = DataBindingUtil.bind(containingBinding.getBindingComponent(), inflated,
                        stub.getLayoutResource());
                containingBinding.invalidateAll();
                containingBinding.executePendingBindings();
            }
        }
    };

    public ViewStubProxy(ViewStub viewStub) {
        this.viewStub = viewStub;
        viewStub.setOnInflateListener(proxyListener);
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    /** The binding of the inflated layout; null until the stub is inflated through this proxy. */
    public ViewDataBinding getBinding() {
        return binding;
    }

    /**
     * The ViewStub while it is not inflated, null after. A stub leaves its parent when it inflates,
     * which also tells it apart when the app replaced this proxy's inflate listener.
     */
    public ViewStub getViewStub() {
        if (viewStub != null && viewStub.getParent() == null) {
            viewStub = null;
        }
        return viewStub;
    }
}
