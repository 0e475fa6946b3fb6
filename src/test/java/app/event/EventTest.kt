package app.event

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EventTest {
    @Test
    fun contentIsHandedOutOnceButCanStillBePeeked() {
        val event = Event("click")
        assertEquals("click", event.getContentIfNotHandled())
        assertNull(event.getContentIfNotHandled())
        assertEquals("click", event.peekContent())
    }
}
