/*
 * An empty abstract subclass of Compose's Modifier.Node that adds no members of its own.
 */
package lazylist;

public abstract class LazyLayoutModifierNode extends androidx.compose.ui.Modifier.Node {

}
