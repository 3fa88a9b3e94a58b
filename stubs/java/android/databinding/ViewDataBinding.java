// Stand-in for the data binding library's ViewDataBinding (com.android.databinding:library is not
// served). Only the members the app's generated binding classes call.
package android.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the generated binding classes. It maps the tagged views of an inflated layout into the
 * binding's slots, remembers the binding on its root view and runs the bindings on the main thread.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout/";

    /**
     * Root view to its binding. The real library keeps the binding in a View tag under a resource id
     * of its own; a stand-in has no resources, so both sides are weak here and the root keeps its
     * binding alive through a {@link RootHolder}.
     */
    private static final Map<View, WeakReference<ViewDataBinding>> BINDINGS = new WeakHashMap<>();

    private static Handler mainHandler;

    private final View root;
    private final DataBindingComponent bindingComponent;
    private boolean pendingRebind;
    private boolean executing;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.bindingComponent = bindingComponent;
        this.root = root;
    }

    public static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /** The outermost view of the layout this binding belongs to. */
    public View getRoot() {
        return root;
    }

    DataBindingComponent getBindingComponent() {
        return bindingComponent;
    }

    /** Marks every expression dirty and schedules a pass. */
    public abstract void invalidateAll();

    /** Whether some expression changed since the last pass. */
    public abstract boolean hasPendingBindings();

    /** Writes the changed values into the views. */
    protected abstract void executeBindings();

    /** A binding with no variables set by id reports that the variable is not used. */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** No binding class here observes fields (they all have 0 local fields); nothing changes. */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Runs the pending bindings now, on the calling thread. */
    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Schedules executePendingBindings on the main thread, once however often it is asked. */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        synchronized (ViewDataBinding.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(rebindRunnable);
    }

    /** Remembers this binding on its root, so that binding the root again returns it. */
    protected void setRootTag(View view) {
        synchronized (BINDINGS) {
            BINDINGS.put(view, new WeakReference<ViewDataBinding>(this));
        }
        view.addOnAttachStateChangeListener(new RootHolder(this));
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            setRootTag(view);
        }
    }

    /** The binding remembered on this root view, or null. */
    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        synchronized (BINDINGS) {
            WeakReference<ViewDataBinding> binding = BINDINGS.get(view);
            return binding == null ? null : binding.get();
        }
    }

    /** Held by the root view for as long as the view lives, so that its binding lives as long. */
    private static final class RootHolder implements View.OnAttachStateChangeListener {
        private final ViewDataBinding binding;

        RootHolder(ViewDataBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    }

    protected static <T> T getFromArray(T[] arr, int index) {
        if (arr == null || index < 0 || index >= arr.length) {
            return null;
        }
        return arr[index];
    }

    /**
     * Finds the views of a layout for the binding's slots: the root by its {@code layout/<name>_<k>}
     * tag, views with expressions by their {@code binding_<k>} tags, the others by id through
     * viewsWithIds; included layouts are bound and their bindings put into their slots.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    /** The same for a layout whose root is a merge tag: each top-level view is a root. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            // already bound by another binding
            return;
        }
        int slot = -1;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String tagText = (String) tag;
            if (isRoot && tagText.startsWith(LAYOUT_TAG_PREFIX)) {
                int underscore = tagText.lastIndexOf('_');
                if (underscore > 0) {
                    slot = parseSlot(tagText, underscore + 1);
                }
            } else if (tagText.startsWith(BINDING_TAG_PREFIX)) {
                slot = parseSlot(tagText, BINDING_TAG_PREFIX.length());
            }
        }
        if (slot >= 0) {
            if (slot < bindings.length && bindings[slot] == null) {
                bindings[slot] = view;
            }
        } else {
            int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                int idSlot = viewsWithIds.get(id, -1);
                if (idSlot >= 0 && idSlot < bindings.length && bindings[idSlot] == null) {
                    bindings[idSlot] = view;
                }
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int includeFrom = 0;
        boolean hasIncludes = includes != null && slot >= 0 && slot < includes.layouts.length
                && includes.layouts[slot] != null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (hasIncludes) {
                int include = findInclude(child, includes.layouts[slot], includeFrom);
                if (include >= 0) {
                    includeFrom = include + 1;
                    int includeSlot = includes.indexes[slot][include];
                    if (bindings[includeSlot] == null) {
                        bindings[includeSlot] = DataBindingUtil.bind(bindingComponent, child,
                                includes.layoutIds[slot][include]);
                    }
                    continue;
                }
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** The first include at or after {@code from} whose layout the child is the root of, or -1. */
    private static int findInclude(View child, String[] layouts, int from) {
        Object tag = child.getTag();
        if (!(tag instanceof String)) {
            return -1;
        }
        String tagText = (String) tag;
        for (int i = from; i < layouts.length; i++) {
            if (tagText.equals(LAYOUT_TAG_PREFIX + layouts[i] + "_0")) {
                return i;
            }
        }
        return -1;
    }

    private static int parseSlot(String text, int start) {
        if (start >= text.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /** Which layouts are included under which tag-bound container, and into which slots they go. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
