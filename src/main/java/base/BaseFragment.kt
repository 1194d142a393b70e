/*
 * A fragment whose view is inflated from the given layout by Fragment's default onCreateView.
 */
package base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

open class BaseFragment(@LayoutRes layout: Int) : Fragment(layout)
