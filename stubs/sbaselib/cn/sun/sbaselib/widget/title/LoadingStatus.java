/* Stand-in for the maker's base library cn.sun.sbaselib (not served): the states a LoadingPage can show. */
package cn.sun.sbaselib.widget.title;

public class LoadingStatus {
    /** content loaded: the page is hidden */
    public static final int STATUS_SUCCESS = 0;
    /** loading: image (spinning) and text */
    public static final int STATUS_LOADING = 1;
    /** nothing to show: image and text */
    public static final int STATUS_EMPTY = 2;
    /** request failed: image and text; a click on the page calls the reload listener */
    public static final int STATUS_ERROR = 3;
    /** nothing to show plus a description (jumpDescView) and a button (jumpClickView) */
    public static final int STATUS_EMPTY_JUMP = 4;
}
