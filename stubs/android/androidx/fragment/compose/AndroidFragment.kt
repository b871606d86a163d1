// Stands in for androidx.fragment:fragment-compose (AndroidFragment, rememberFragmentState), which Maven Central does not serve.
package androidx.fragment.compose

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView

/** The saved state of a fragment hosted by AndroidFragment, kept across its removal. */
class FragmentState(var savedState: Fragment.SavedState? = null)

@Composable
fun rememberFragmentState(): FragmentState = remember { FragmentState() }

/**
 * Hosts a new fragment of clazz, built with arguments, in a FragmentContainerView through the
 * activity's fragment manager; leaving composition saves its state into fragmentState and removes it.
 */
@Composable
fun <T : Fragment> AndroidFragment(
    clazz: Class<T>,
    modifier: Modifier = Modifier,
    fragmentState: FragmentState = rememberFragmentState(),
    arguments: Bundle = Bundle.EMPTY,
    onUpdate: (T) -> Unit = {}
) {
    val manager = (LocalContext.current as FragmentActivity).supportFragmentManager
    val containerId = remember { View.generateViewId() }
    AndroidView(factory = { FragmentContainerView(it).apply { id = containerId } }, modifier = modifier)
    DisposableEffect(manager, clazz) {
        val fragment = manager.fragmentFactory.instantiate(clazz.classLoader!!, clazz.name)
        fragment.setInitialSavedState(fragmentState.savedState)
        fragment.arguments = arguments
        manager.beginTransaction().setReorderingAllowed(true).add(containerId, fragment).commit()
        @Suppress("UNCHECKED_CAST") onUpdate(fragment as T)
        onDispose {
            if (!manager.isStateSaved) {
                if (fragment.isAdded) fragmentState.savedState = manager.saveFragmentInstanceState(fragment)
                manager.beginTransaction().remove(fragment).commit()
            }
        }
    }
}
