/*
 * Builds sample chapter metadata, chapter content and a list of BookAndChapter values, all
 * computed once when SampleBookData is first accessed. Each entry of SampleCovers.covers becomes
 * one book. A first map fills it with random values, and a second map then overwrites the author,
 * price, rating and flags with fixed ones, so only some random fields survive. Every resulting
 * entry points at the same chapterMetadata and chapterContent. Both are declared above
 * bookAndChapters, so they are set before it is built.
 */
package app.sample

import io.book.marketplace.domain.common.model.BookAndChapter
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.book.model.Author
import io.book.marketplace.domain.feature.book.model.BookAttribute
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.book.model.BookStatus
import io.book.marketplace.domain.feature.book.model.Discount
import io.book.marketplace.domain.feature.chapter.model.ChapterContent
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.chapter.model.ChapterStatus
import kotlin.random.Random

/**
 * Sample book data
 */
internal object SampleBookData {

    /**
     * Using SampleChapters as the receiver forces that object to initialize, building its 40
     * chapters, before this value is made.
     */
    val chapterMetadata: ChapterMetadata = with(SampleChapters) {
        // The copy call replaces the random title and word count, so the result always has title
        // "Some title", 1000 words and index 20. Only the chapter id changes between runs.
        ChapterMetadata(
            id = ChapterId(randomUuid()),
            index = 20,
            previewUrl = null,
            title = randomUuid(),
            wordCount = Random.Default.nextInt(200, 1200),
            duration = null,
        ).copy(
            title = "Some title",
            wordCount = 1000,
        )
    }

    /**
     * Five paragraphs joined by blank lines (\n\n) make up the text. The review action is drawn
     * once from ReviewAction.values() at initialization and stays the same on every later read.
     */
    val chapterContent: ChapterContent = ChapterContent(
        content = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla vel viverra nibh. Integer purus purus, accumsan non egestas a, euismod tristique ex. Sed congue mauris congue odio fringilla, eget pretium diam pretium. Maecenas enim leo, eleifend sed diam nec, fringilla faucibus elit. Phasellus orci diam, iaculis quis metus et, dapibus tincidunt elit. Aliquam erat volutpat. Integer ut ante non lectus vulputate luctus nec consequat neque. Integer tincidunt eros auctor mi pretium, et semper sem luctus. Phasellus at quam elit. Ut pharetra, neque at interdum efficitur, magna sapien auctor diam, at efficitur diam sapien non nulla. Pellentesque non quam velit. Suspendisse ultrices vulputate dolor quis suscipit. Nullam mi turpis, posuere at sem et, laoreet aliquam turpis. Nam accumsan leo sed nisi sagittis, a ornare tellus varius.\n\n" +
            "Donec in massa in libero tincidunt molestie. Nunc vitae tempus risus. Mauris dolor felis, malesuada ac ex eget, tristique accumsan felis. Aliquam et congue erat. Nam ac massa imperdiet, commodo sapien ut, fringilla lorem. Quisque condimentum dignissim dui at scelerisque. Nam ac erat sodales, mattis felis et, posuere metus. Curabitur pretium orci augue, in vehicula nulla malesuada ut. Donec at magna feugiat, consectetur massa tristique, molestie orci. Quisque faucibus elit eu nisi faucibus, ut scelerisque diam dapibus. Aliquam feugiat efficitur justo et blandit. Curabitur id urna lorem.\n\n" +
            "Nulla eleifend ac metus sed ornare. Fusce venenatis, velit consectetur eleifend eleifend, arcu dui semper massa, eu rhoncus metus velit id nisi. Praesent in purus vel enim fringilla efficitur. Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla nisi ipsum, ultrices congue pretium dapibus, tempor vel orci. Aliquam vitae erat risus. Sed ac egestas urna, sed varius lectus. Ut tincidunt eros ac nunc suscipit, in interdum arcu vestibulum. Duis sodales imperdiet mauris in dignissim. Suspendisse tempus, sem non vehicula pellentesque, lacus felis hendrerit elit, vitae ultricies massa eros non ipsum. Nullam ac dui libero. Quisque dignissim id arcu eu euismod. Phasellus imperdiet laoreet quam lobortis bibendum. Morbi at bibendum risus.\n\n" +
            "Suspendisse nibh massa, vehicula eu lacinia quis, volutpat efficitur metus. Suspendisse non metus lacinia, elementum enim quis, congue nulla. Aliquam fermentum, elit sed finibus blandit, orci felis laoreet risus, id rhoncus augue justo vel leo. In lorem quam, feugiat non consectetur at, posuere id mi. Nam sed ipsum scelerisque, lobortis risus quis, ullamcorper nibh. Vestibulum in vehicula nibh. Donec ac leo a orci feugiat rhoncus. Nunc non posuere tortor, lacinia dignissim orci. Suspendisse feugiat eros id ultricies tincidunt.\n\n" +
            "Quisque vel quam eget libero dapibus ornare vel vitae turpis. Nam congue sit amet purus et vestibulum. Nulla sed aliquet libero. Cras non porta nulla. Nunc a iaculis elit, ut ornare purus. Integer interdum placerat nisl, nec ullamcorper urna eleifend malesuada. Nam pretium eu sapien sed porttitor. Donec sapien velit, gravida eu consectetur vitae, interdum sed arcu. Sed imperdiet orci at mattis elementum. Mauris mi justo, molestie vel lorem id, pellentesque molestie arcu. Quisque vitae mattis eros, ac molestie ex. Nulla fringilla eros sed lectus iaculis, eget rutrum tellus tempus. Suspendisse id nunc a dolor tincidunt imperdiet non sed augue.",
        status = ChapterStatus.AVAILABLE,
        reviewAction = ChapterContent.ReviewAction.values().random(Random.Default)
    )

    /**
     * One book is made per cover entry, so 24 books. The random bounds exclude their upper end:
     * price falls in 50000 to 229999 and views in 10 to 1199, while tillEpochMillis can be any
     * Long, negative ones included. The trailing cast depends on map returning an ArrayList, as
     * the standard library's map does; a step yielding another List type would throw
     * ClassCastException when the object initializes.
     */
    val bookAndChapters: ArrayList<BookAndChapter> = SampleCovers.covers.map {
        // The random avatar (null or a UUID), chapterCount from 12 to 17 and rating from 0 up to
        // 10 built here are all replaced by the next map.
        BookExtended(
            id = BookId(randomUuid()),
            title = it.title,
            description = "He was a cruel and hard man to love and not only that he did not want it. Rose however never met a monster she couldn't love.\n\nKing Kadmus was a descendant of beasts (Prodigiums) and had just ascended to the throne after his father died. His father was a ruthless King who believed in order at all times and that every action deemed a consequence that one... ",
            author = Author(
                id = randomUuid(),
                avatar = if (Random.Default.nextBoolean()) randomUuid() else null,
                name = randomUuid()
            ),
            genre = BookExtended.Genre("", "Romance"),
            chapterCount = Random.Default.nextInt(12, 18),
            rating = Random.Default.nextFloat() * 10,
            status = BookStatus.COMPLETED,
            tags = SampleTags.tags,
            attributes = listOf(BookAttribute.values().random(Random.Default)),
            discount = Discount(
                percent = 30,
                tillEpochMillis = Random.Default.nextLong()
            ),
            originalPrice = Random.Default.nextLong(50000, 230000),
            price = Random.Default.nextLong(50000, 230000),
            views = Random.Default.nextLong(10, 1200),
            featured = Random.Default.nextBoolean(),
            isInLibrary = false,
            coverUrl = it.coverUrl,
        )
    }.map {
        // The copy blanks the cover URL and sets a fixed author, chapterCount 18, rating 10.1f, a
        // single RECOMMENDED attribute, originalPrice 60000, views 100 and featured true. The
        // first map's values for these fields are discarded. Kept from it are id, title,
        // description, genre, status, tags, discount, price and isInLibrary. So price stays random
        // and can sit above or below the fixed originalPrice of 60000.
        BookAndChapter(
            book = it.copy(
                coverUrl = "",
                author = Author(
                    id = "1",
                    avatar = "",
                    name = "Elin Varga"
                ),
                chapterCount = 18,
                rating = 10.1f,
                attributes = listOf(BookAttribute.RECOMMENDED),
                originalPrice = 60000,
                views = 100,
                featured = true
            ),
            chapterMetadata = chapterMetadata,
            chapterContent = chapterContent
        )
    } as ArrayList<BookAndChapter>

}
