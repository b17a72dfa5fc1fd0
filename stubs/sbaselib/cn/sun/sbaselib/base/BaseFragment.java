/* Stand-in for the maker's base library cn.sun.sbaselib (not served): the common super type of the app's fragments. */
package cn.sun.sbaselib.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
