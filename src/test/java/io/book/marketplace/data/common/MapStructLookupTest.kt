/*
 * Checks that MapStruct's Mappers.getMapper returns the generated GenderMapperImpl, and that this
 * mapper turns FEMALE into "female".
 */
package io.book.marketplace.data.common

import io.book.marketplace.data.feature.onboarding.mapper.GenderMapper
import io.book.marketplace.data.feature.onboarding.mapper.GenderMapperImpl
import io.book.marketplace.domain.feature.onboarding.model.Gender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mapstruct.factory.Mappers

class MapStructLookupTest {

    @Test
    fun `Mappers getMapper finds the generated Impl class by name`() {
        val mapper = Mappers.getMapper(GenderMapper::class.java)
        assertTrue(mapper is GenderMapperImpl)
        assertEquals("female", mapper.map(Gender.FEMALE))
    }
}
