package com.dravorio.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(context)

    @Test
    fun eachBindingBindsItsLayout() {
        DialogVerifyBinding.inflate(inflater).apply { assertNotNull(webView); assertNotNull(secondText) }
        DialogPuzzleInBinding.inflate(inflater).apply { assertNotNull(input); assertNotNull(thirdText) }
        DialogPuzzleTBinding.inflate(inflater).apply { assertNotNull(spinner); assertNotNull(labelSeven) }
        OngoingNotificationExpandLayoutBinding.inflate(inflater).apply {
            assertNotNull(progressBar); assertNotNull(actionText); assertNotNull(timeText)
        }
        OngoingNotificationNormalLayoutBinding.inflate(inflater).apply { assertNotNull(timeText); assertNotNull(iconImage) }
        ResetNotificationBigContentLayoutBinding.inflate(inflater).apply {
            assertSame(root, bodyLayout); assertNotNull(timeText); assertNotNull(layoutThree)
        }
    }

    @Test
    fun missingRequiredViewNamesIt() {
        val cases = listOf<Pair<(View) -> Any, String>>(
            { v: View -> DialogVerifyBinding.bind(v) } to "verify_first_text",
            { v: View -> DialogPuzzleInBinding.bind(v) } to "puzzle_first_text",
            { v: View -> DialogPuzzleTBinding.bind(v) } to "puzzle_title_text",
            { v: View -> OngoingNotificationExpandLayoutBinding.bind(v) } to "content_layout",
            { v: View -> OngoingNotificationNormalLayoutBinding.bind(v) } to "content_layout",
            { v: View -> ResetNotificationBigContentLayoutBinding.bind(v) } to "content_layout",
        )
        for ((bind, id) in cases) {
            val empty = if (id == "verify_first_text") ConstraintLayout(context) else RelativeLayout(context)
            try {
                bind(empty)
                fail("bound without $id")
            } catch (e: NullPointerException) {
                assertEquals("com.dravorio.superball:id/$id", e.message)
            }
        }
    }
}
