package bookmappers

import gateway.GatewayHolder
import io.book.marketplace.data.feature.book.mapper.BookExtendedMapper
import org.mapstruct.factory.Mappers

/** The graph's BookExtendedMapper binding, provided from the application module. */
object BookMapperFactory {
    @JvmStatic
    fun create(@Suppress("UNUSED_PARAMETER") module: GatewayHolder): BookExtendedMapper =
        Mappers.getMapper(BookExtendedMapper::class.java)
}
