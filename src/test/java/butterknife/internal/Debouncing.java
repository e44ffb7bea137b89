package butterknife.internal;

/** ButterKnife re-enables clicks with a posted runnable that Robolectric drops between tests. */
public final class Debouncing {
    public static void reset() {
        DebouncingOnClickListener.enabled = true;
    }
}
