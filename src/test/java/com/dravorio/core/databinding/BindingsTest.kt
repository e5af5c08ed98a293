/*
 * Inflates each generated view binding from its layout and checks that its view fields are bound.
 * It also checks that binding a view which lacks a required child throws a NullPointerException
 * whose message is the missing view's full resource name.
 */
package com.dravorio.core.databinding

import android.view.LayoutInflater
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
            // The root of this layout is itself the body layout, so both fields refer to the same
            // view.
            assertSame(root, bodyLayout); assertNotNull(timeText); assertNotNull(layoutThree)
        }
    }

    @Test
    fun missingRequiredViewNamesIt() {
        try {
            // A new empty ConstraintLayout has no children, so the lookup of verify_first_text
            // finds nothing.
            DialogVerifyBinding.bind(ConstraintLayout(context))
            fail("bound without verify_first_text")
        } catch (e: NullPointerException) {
            assertEquals("com.dravorio.superball:id/verify_first_text", e.message)
        }
    }
}
