/*
 * Intent subclass with chainable typed put methods that return XIntent, plus launch helpers that
 * set the target class and start it. Every standard putExtra, list and addFlags override hands off
 * to the matching typed method, which then calls the superclass version. Values set through either
 * API therefore land in the same extras. Build with create(), chain the puts, then call launch or
 * launchForResult.
 */
package app.baseandroid.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class XIntent extends Intent {
    /**
     * Factory that lets a chain start without new, as in XIntent.create().putInt("k",
     * 1).launch(ctx, A.class).
     */
    public static XIntent create() {
        return new XIntent();
    }

    /**
     * Calls super.addFlags directly, because calling addFlags here would re-enter the override
     * below and recurse without end.
     */
    public XIntent putFlags(int flags) {
        super.addFlags(flags);
        return this;
    }

    /**
     * Each typed put must call the superclass putExtra, since this class's putExtra overrides
     * route back here. Returning this keeps the chain typed as XIntent.
     */
    public XIntent putByte(String name, byte value) {
        super.putExtra(name, value);
        return this;
    }

    public XIntent putChar(String name, char value) {
        super.putExtra(name, value);
        return this;
    }

    public XIntent putDouble(String name, double value) {
        super.putExtra(name, value);
        return this;
    }

    public XIntent putFloat(String name, float value) {
        super.putExtra(name, value);
        return this;
    }

    public XIntent putInt(String name, int value) {
        super.putExtra(name, value);
        return this;
    }

    public XIntent putLong(String name, long value) {
        super.putExtra(name, value);
        return this;
    }

    /**
     * The Parcelable and Serializable versions are separate overloads, and the compile-time type
     * of the argument picks which one runs.
     */
    public XIntent putParcelable(String name, Parcelable value) {
        super.putExtra(name, value);
        return this;
    }

    public XIntent putSerializable(String name, Serializable value) {
        super.putExtra(name, value);
        return this;
    }

    public XIntent putCharSequence(String name, CharSequence value) {
        super.putExtra(name, value);
        return this;
    }

    public XIntent putString(String name, String value) {
        super.putExtra(name, value);
        return this;
    }

    /**
     * Stored through the ArrayList-specific superclass method, so readers get it back with
     * getParcelableArrayListExtra.
     */
    public XIntent putParcelableList(String name, ArrayList<? extends Parcelable> value) {
        super.putParcelableArrayListExtra(name, value);
        return this;
    }

    public XIntent putShort(String name, short value) {
        super.putExtra(name, value);
        return this;
    }

    public XIntent putBoolean(String name, boolean value) {
        super.putExtra(name, value);
        return this;
    }

    /**
     * The array variants below follow the same rule as the scalar ones: store through super and
     * return this.
     */
    public XIntent putBytes(String name, byte[] value) {
        super.putExtra(name, value);
        return this;
    }

    public XIntent putChars(String name, char[] value) {
        super.putExtra(name, value);
        return this;
    }

    public XIntent putDoubles(String name, double[] value) {
        super.putExtra(name, value);
        return this;
    }

    public XIntent putFloats(String name, float[] value) {
        super.putExtra(name, value);
        return this;
    }

    public XIntent putInts(String name, int[] value) {
        super.putExtra(name, value);
        return this;
    }

    public XIntent putLongs(String name, long[] value) {
        super.putExtra(name, value);
        return this;
    }

    public XIntent putParcelables(String name, Parcelable[] value) {
        super.putExtra(name, value);
        return this;
    }

    public XIntent putCharSequences(String name, CharSequence[] value) {
        super.putExtra(name, value);
        return this;
    }

    public XIntent putStrings(String name, String[] value) {
        super.putExtra(name, value);
        return this;
    }

    public XIntent putShorts(String name, short[] value) {
        super.putExtra(name, value);
        return this;
    }

    public XIntent putBooleans(String name, boolean[] value) {
        super.putExtra(name, value);
        return this;
    }

    /**
     * Sets the explicit component on every call, replacing any earlier target. It then starts
     * through the given Activity, so reqCode comes back to that Activity's onActivityResult.
     */
    public <A extends Activity> void launchForResult(Activity context, Class<A> clazz, int reqCode) {
        super.setClass(context, clazz);
        context.startActivityForResult(this, reqCode);
    }

    /**
     * Accepts any Context. From a context that is not an Activity, the caller must have added
     * FLAG_ACTIVITY_NEW_TASK through putFlags.
     */
    public <A extends Activity> void launch(Context context, Class<A> clazz) {
        super.setClass(context, clazz);
        context.startActivity(this);
    }

    /**
     * Keeps callers of the plain Intent API on the same path, and the returned object is this
     * XIntent.
     */
    @Override
    public Intent addFlags(int flags) {
        return putFlags(flags);
    }

    /**
     * Integer, String and CharSequence lists use the dedicated superclass methods, so the matching
     * ArrayList getters read them back.
     */
    public XIntent putIntegerList(String name, ArrayList<Integer> value) {
        super.putIntegerArrayListExtra(name, value);
        return this;
    }

    public XIntent putStringList(String name, ArrayList<String> value) {
        super.putStringArrayListExtra(name, value);
        return this;
    }

    public XIntent putCharSequenceList(String name, ArrayList<CharSequence> value) {
        super.putCharSequenceArrayListExtra(name, value);
        return this;
    }

    /**
     * The raw ArrayList parameter matches the overridden signature and is passed to
     * putCharSequenceList as it is.
     */
    @Override
    public Intent putCharSequenceArrayListExtra(String name, ArrayList value) {
        return putCharSequenceList(name, value);
    }

    /**
     * From here on, each putExtra override forwards to its typed twin. If a twin stopped calling
     * super, the pair would recurse without end.
     */
    @Override
    public Intent putExtra(String name, byte value) {
        return putByte(name, value);
    }

    @Override
    public Intent putExtra(String name, char value) {
        return putChar(name, value);
    }

    @Override
    public Intent putExtra(String name, double value) {
        return putDouble(name, value);
    }

    @Override
    public Intent putExtra(String name, float value) {
        return putFloat(name, value);
    }

    @Override
    public Intent putExtra(String name, int value) {
        return putInt(name, value);
    }

    @Override
    public Intent putExtra(String name, long value) {
        return putLong(name, value);
    }

    /**
     * The overload is chosen by the static argument type, so a value declared as both Parcelable
     * and Serializable needs a cast to pick one.
     */
    @Override
    public Intent putExtra(String name, Parcelable value) {
        return putParcelable(name, value);
    }

    @Override
    public Intent putExtra(String name, Serializable value) {
        return putSerializable(name, value);
    }

    @Override
    public Intent putExtra(String name, CharSequence value) {
        return putCharSequence(name, value);
    }

    /**
     * For String arguments Java picks this overload over the CharSequence one, so strings reach
     * putString.
     */
    @Override
    public Intent putExtra(String name, String value) {
        return putString(name, value);
    }

    @Override
    public Intent putExtra(String name, short value) {
        return putShort(name, value);
    }

    @Override
    public Intent putExtra(String name, boolean value) {
        return putBoolean(name, value);
    }

    @Override
    public Intent putExtra(String name, byte[] value) {
        return putBytes(name, value);
    }

    @Override
    public Intent putExtra(String name, char[] value) {
        return putChars(name, value);
    }

    @Override
    public Intent putExtra(String name, double[] value) {
        return putDoubles(name, value);
    }

    @Override
    public Intent putExtra(String name, float[] value) {
        return putFloats(name, value);
    }

    @Override
    public Intent putExtra(String name, int[] value) {
        return putInts(name, value);
    }

    @Override
    public Intent putExtra(String name, long[] value) {
        return putLongs(name, value);
    }

    @Override
    public Intent putExtra(String name, Parcelable[] value) {
        return putParcelables(name, value);
    }

    @Override
    public Intent putExtra(String name, CharSequence[] value) {
        return putCharSequences(name, value);
    }

    @Override
    public Intent putExtra(String name, String[] value) {
        return putStrings(name, value);
    }

    @Override
    public Intent putExtra(String name, short[] value) {
        return putShorts(name, value);
    }

    @Override
    public Intent putExtra(String name, boolean[] value) {
        return putBooleans(name, value);
    }

    /**
     * The list overrides forward the same way as the scalar ones and return this as an Intent.
     */
    @Override
    public Intent putIntegerArrayListExtra(String name, ArrayList value) {
        return putIntegerList(name, value);
    }

    @Override
    public Intent putParcelableArrayListExtra(String name, ArrayList value) {
        return putParcelableList(name, value);
    }

    /**
     * Last of the forwarding overrides. Any further Intent put method added here has to follow the
     * same super-call pattern.
     */
    @Override
    public Intent putStringArrayListExtra(String name, ArrayList value) {
        return putStringList(name, value);
    }
}
