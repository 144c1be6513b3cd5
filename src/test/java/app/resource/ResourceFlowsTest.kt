/*
 * Checks Resource's state helpers and its flow operators. The state flags are read from status. A
 * null Resource counts as empty-or-loading but as no other state. mapData changes only the data,
 * skipLoading drops loading items whatever data they carry, and debounceUnlessLoading holds back
 * only loading items: one is dropped if another item follows 100 ms later, but is kept when the
 * next one comes 300 ms later.
 */
package app.resource

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ResourceFlowsTest {
    private val failure = IllegalStateException("failed")
    private val loading = Resource.loading(1)
    private val success = Resource.success(2)
    private val error = Resource.error(3, failure)

    @Test
    fun statesAreReadFromStatusAndNullIsNoState() {
        assertTrue(loading.isLoading && loading.isEmptyOrLoading() && !loading.isTerminal)
        assertTrue(success.isSuccess && success.isTerminal && !success.isError)
        assertTrue(error.isError && error.isTerminal && !error.isSuccess)
        val none: Resource<Int>? = null
        // The flags are extension properties on the nullable type, so a null receiver gives false
        // for each one instead of throwing.
        assertFalse(none.isLoading || none.isSuccess || none.isError || none.isTerminal)
        assertTrue(none.isEmptyOrLoading())
    }

    @Test
    fun mapDataKeepsStatusAndError() {
        assertEquals(Resource(Status.ERROR, "3", failure), error.mapData { it.toString() })
        // The mapping lambda takes nullable data, so null data maps to null while status and error
        // stay as they were.
        assertEquals(Resource(Status.LOADING, null, null), Resource.loading<Int>(null).mapData { it?.plus(1) })
    }

    @Test
    fun skipLoadingDropsLoadingEvenWithData() = runTest {
        assertEquals(listOf(success, error), flowOf(loading, success, error).skipLoading().toList())
    }

    @Test
    fun onlyLoadingIsDebounced() = runTest {
        val quick = flow { emit(loading); delay(100); emit(success) }
        // Loading comes at 0 ms and success at 100 ms of virtual time, so loading is dropped.
        assertEquals(listOf(success), quick.debounceUnlessLoading().toList())
        val slow = flow { emit(loading); delay(300); emit(success); emit(error) }
        // Loading survives the 300 ms gap, and error follows success with no delay yet is still
        // emitted, so non-loading items are not debounced.
        assertEquals(listOf(loading, success, error), slow.debounceUnlessLoading().toList())
    }
}
