/*
 * Adds the main tabs' fragments to the main container and switches between them by hiding every
 * fragment the manager holds except the wanted one, each change committed at once in one
 * transaction.
 */
package switcher

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.search.carproject.R

/**
 * Keeps the main tabs' fragments in the main container: one shown, the others hidden.
 */
class FragmentSwitcher(private val activity: FragmentActivity) {

    fun addFragment(fragment: Fragment, tag: String) {
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        // Hiding the present fragments first leaves the newly added one as the visible tab.
        manager.fragments.forEach { transaction.hide(it) }
        transaction.add(R.id.fl_main_container, fragment, tag).commitNowAllowingStateLoss()
    }

    fun showFragment(tag: String) {
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        // Fragments are matched by tag, so with a tag no fragment carries, every fragment ends up
        // hidden.
        manager.fragments.forEach { if (it.tag == tag) transaction.show(it) else transaction.hide(it) }
        transaction.commitNowAllowingStateLoss()
    }
}
