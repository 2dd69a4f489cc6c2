package zp.baseandroid;

import com.brilezo.nmgairport.R;

/**
 * The base library's resources (res/values/base_library.xml, res/anim/window_*.xml), which are
 * packaged with the app's.
 */
public final class AppResources {

    public static final class string {
        public static final int net_error = R.string.net_error;
    }

    public static final class style {
        public static final int BaseDialog = R.style.BaseDialog;
        public static final int centerDialogAnim = R.style.centerDialogAnim;
    }

    public static final class anim {
        public static final int window_enter = R.anim.window_enter;
        public static final int window_exit = R.anim.window_exit;
    }
}
