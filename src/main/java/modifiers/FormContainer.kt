package modifiers

import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The form sheet's container: it keeps a height the sheet can open to while the form's script
 * has not drawn it yet.
 */
fun Modifier.formContainer(): Modifier = this.heightIn(min = 400.dp)
