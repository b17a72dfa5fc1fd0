/* Stand-in for Luban (top.zibin:Luban, not served): decides per path whether to compress. */
package top.zibin.luban;

public interface CompressionPredicate {

    /** false: the file is handed back as it is. */
    boolean apply(String path);
}
