package com.sollario.livesdk.ui.shared

import android.util.Patterns
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.sollario.livesdk.appconfig.DataCaptureFormItem

/**
 * One field of the data capture form, checked as it is typed: a blank field fails when required,
 * an "email" field when it is no e-mail address. Each change reports (key, value, failed).
 */
@Composable
fun DataCaptureTextInput(
    item: DataCaptureFormItem,
    onFocusAction: () -> Unit,
    onValueChange: (String, Any, Boolean) -> Unit
) {
    var text by rememberSaveable { mutableStateOf("") }
    var error by rememberSaveable { mutableStateOf(false) }
    val isEmail = item.type == "email"
    OutlinedTextField(
        value = text,
        onValueChange = {
            text = it
            error = if (it.isBlank()) item.required == true else isEmail && !Patterns.EMAIL_ADDRESS.matcher(it).matches()
            onValueChange(item.key ?: "", it, error)
        },
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        label = { Text(text = item.label ?: "") },
        isError = error,
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            keyboardType = if (isEmail) KeyboardType.Email else KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { onFocusAction() })
    )
}
