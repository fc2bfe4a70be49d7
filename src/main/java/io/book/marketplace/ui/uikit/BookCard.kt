/*
 * Provides the book cover and card composables used by lists, grids, search and details screens.
 * Each card draws its image through the base BookCover, which loads the URL with Coil and clips it
 * to rounded corners. The labelled BookCover stacks BookLabels over that image, and BookCard,
 * BookListItem and BookDetail build their layouts around it. Label lists come from
 * bookAttributes() on the book models, and coverSize keeps covers at 3:4. The two pagers each hold
 * a PagerState starting from the given index clamped to zero, with one page per book.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import cover.CoverSize
import cover.CoverStroke
import cover.CoverStyle
import io.book.marketplace.R
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

/** A label drawn on a book cover: the same items as the book attributes. */
typealias BookLabel = LabelSource

/** Width of a cover in the onboarding pager; the page is a little wider so neighbours show. */
internal val BookCoverWidth = 90.dp
/**
 * 110 minus 90 leaves 20dp of page around each cover.
 */
internal val PageItemWidth = 110.dp

/** Cover size for a width: covers keep a 3:4 aspect ratio, so 100 gives 100 x 133.dp. */
fun coverSize(width: Int): DpSize = coverSize(width.dp)

/**
 * Height is width times 4 over 3, computed in Dp without rounding: 80 gives 80 x about 106.7dp.
 */
fun coverSize(width: Dp): DpSize = DpSize(width, width * 4 / 3)

/**
 * These wrappers all return the book's bookAttributes(), under the names different callers use.
 */
fun bookLabels(book: BookExtended): ImmutableList<BookLabel> = book.bookAttributes()

fun userBookAttributes(book: UserBookInfo): ImmutableList<LabelSource> = book.bookAttributes()

fun userBookAttributes(book: BookExtended): ImmutableList<LabelSource> = book.bookAttributes()

/**
 * The JVM name is needed because this extension and the userBookAttributes(UserBookInfo) function
 * above would both compile to a static method with the same signature.
 */
@JvmName("userBookAttributesOf")
fun UserBookInfo.userBookAttributes(): ImmutableList<LabelSource> = bookAttributes()

/**
 * Cover image loaded from [imageUrl]; the placeholder shows while loading and when the load
 * fails. A [placeholderRes] of 0 shows nothing instead.
 */
@Composable
fun BookCover(
    imageUrl: String,
    style: CoverStyle = CoverStyle.Default,
    modifier: Modifier = Modifier,
    cornerRadius: Int = 4,
    placeholderRes: Int = R.drawable.ic_book_cover_placeholder,
    description: String? = null,
) {
    // One shape serves the shadow and the clip, so the shadow follows the rounded corners.
    val shape = RoundedCornerShape(cornerRadius.dp)
    val placeholder = if (placeholderRes != 0) painterResource(placeholderRes) else null
    // The same painter stands in as the placeholder, error and fallback image. Crop fills the
    // bounds at the cost of trimming the edges, and only the Default style gets the 2dp shadow.
    AsyncImage(
        model = imageUrl,
        contentDescription = description,
        modifier = modifier
            .then(if (style == CoverStyle.Default) Modifier.shadow(2.dp, shape) else Modifier)
            .clip(shape),
        placeholder = placeholder,
        error = placeholder,
        fallback = placeholder,
        contentScale = ContentScale.Crop,
    )
}

@Composable
fun BookCover(
    imageUrl: String,
    size: CoverSize,
    modifier: Modifier = Modifier,
) {
    // Only SMALL maps to the Small style, which drops the shadow; every other size uses Default.
    BookCover(
        imageUrl = imageUrl,
        style = if (size == CoverSize.SMALL) CoverStyle.Small else CoverStyle.Default,
        modifier = modifier,
    )
}

/**
 * Cover with its labels in the top-start corner; at most [maxLabels] of them are drawn.
 */
@Composable
fun BookCover(
    imageUrl: String,
    attributes: ImmutableList<BookLabel>,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    elevation: Dp = 0.dp,
    maxLabels: Int = Int.MAX_VALUE,
) {
    // The shadow needs both isSelected and a non-zero elevation; with the default elevation of 0dp
    // nothing is drawn.
    Box(modifier = modifier.shadow(if (isSelected) elevation else 0.dp, RoundedCornerShape(4.dp))) {
        // The cover takes the Box's size from the caller's modifier, and the labels, drawn after
        // it, sit on top.
        BookCover(imageUrl = imageUrl, modifier = Modifier.matchParentSize())
        BookLabels(attributes, Modifier.padding(start = 4.dp), maxLabels)
    }
}

/** Search result: the same card as [BookDetail]. */
@Composable
fun BookCover(
    title: AnnotatedString,
    coverUrl: String,
    description: String,
    viewsCount: Long,
    score: Float,
    onClick: () -> Unit,
    attributes: ImmutableList<LabelSource>,
    modifier: Modifier = Modifier,
    bookTag: String? = null,
) = BookDetail(title, coverUrl, description, viewsCount, score, onClick, attributes, modifier, bookTag)

@Composable
fun BookLabels(
    labels: ImmutableList<BookLabel>,
    modifier: Modifier = Modifier,
    maxLabels: Int = Int.MAX_VALUE,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
        // take limits the count: maxLabels 1 keeps only the first label, the default keeps all,
        // and a negative value makes take throw.
        labels.take(maxLabels).forEach { label ->
            // The default label (audio) is an icon; the others are text chips.
            if (label is LabelSource.LabelProvider) {
                AttributeChip(label, Modifier)
            } else {
                BookIcon(Modifier.padding(top = 4.dp))
            }
        }
    }
}

/**
 * Author name cut to one line with an ellipsis; the caller must pass a modifier.
 */
@Composable
fun AuthorName(name: String, modifier: Modifier) {
    Text(
        text = name,
        modifier = modifier,
        style = MaterialTheme.typography.caption,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/** Cover over the title, for rows and grids of books. */
@Composable
fun BookCard(
    title: String,
    imageUrl: String,
    labels: ImmutableList<BookLabel>,
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
) {
    // isSelected is always true here, so elevation alone decides whether the cover casts a shadow.
    Column(modifier = modifier) {
        BookCover(
            imageUrl = imageUrl,
            attributes = labels,
            modifier = Modifier.fillMaxWidth().aspectRatio(3f / 4f),
            isSelected = true,
            elevation = elevation,
        )
        Text(
            text = title,
            modifier = Modifier.padding(top = 4.dp),
            style = MaterialTheme.typography.body2,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
fun BookListItem(
    title: String,
    imageUrl: String,
    attributes: ImmutableList<LabelSource> = bookLabelsOf(),
    modifier: Modifier = Modifier,
    alpha: Float = 1f,
    stroke: CoverStroke = CoverStroke.None,
) {
    // Alpha is applied to the whole column, so the cover and title fade together.
    Column(modifier = modifier.alpha(alpha)) {
        BookCover(
            imageUrl = imageUrl,
            attributes = attributes,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(3f / 4f)
                .then(
                    if (stroke != CoverStroke.None) {
                        // The border uses the stroke's width in the surface text colour at 12%
                        // alpha, with the same 4dp corners as the cover.
                        Modifier.border(BorderStroke(stroke.width, MaterialTheme.colors.onSurface.copy(alpha = 0.12f)), RoundedCornerShape(4.dp))
                    } else Modifier
                ),
        )
        Text(
            text = title,
            modifier = Modifier.padding(top = 4.dp),
            style = MaterialTheme.typography.body2,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Labels for a book with no attribute data, built by toAttributeItems from an empty list and null.
 * It serves as a default and for pager pages whose book is not loaded.
 */
private fun bookLabelsOf(): ImmutableList<LabelSource> = toAttributeItems(emptyList(), null)

/**
 * Row with the cover, title, optional tag, description, views and score. The whole row is
 * clickable.
 */
@Composable
fun BookDetail(
    title: AnnotatedString,
    coverUrl: String,
    description: String,
    viewsCount: Long,
    score: Float,
    onClick: () -> Unit,
    attributes: ImmutableList<LabelSource>,
    modifier: Modifier = Modifier,
    bookTag: String? = null,
) {
    // clickable comes before padding, so taps on the padding also count.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Covers in this row are 80 x about 106.7dp and show at most one label.
        BookCover(coverUrl, attributes, Modifier.size(coverSize(80)), maxLabels = 1)
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, style = MaterialTheme.typography.subtitle1, maxLines = 2, overflow = TextOverflow.Ellipsis)
            if (bookTag != null) {
                Text(text = bookTag, style = MaterialTheme.typography.caption, color = MaterialTheme.colors.primary)
            }
            Text(text = description, style = MaterialTheme.typography.body2, maxLines = 3, overflow = TextOverflow.Ellipsis)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(text = viewsCount.toString(), style = MaterialTheme.typography.caption)
                // Unlike BookAuthorCard's score, there are no leading spaces here; the Row's 8dp
                // spacing separates the numbers.
                Text(text = String.format("%.1f", score), style = MaterialTheme.typography.caption)
            }
        }
    }
}

/**
 * The same row under the book-prefixed parameter names; bookTag is left null, so no tag line
 * appears.
 */
@Composable
fun BookDetail(
    bookTitle: AnnotatedString,
    bookImage: String,
    bookDescription: String,
    bookViewsCount: Long,
    bookScore: Float,
    onBookSelected: () -> Unit,
    attributes: ImmutableList<LabelSource>,
    modifier: Modifier = Modifier,
) = BookDetail(
    title = bookTitle,
    coverUrl = bookImage,
    description = bookDescription,
    viewsCount = bookViewsCount,
    score = bookScore,
    onClick = onBookSelected,
    attributes = attributes,
    modifier = modifier,
)

/**
 * Pager over the books of a details screen, starting at [currentIndex]. A null entry (details not
 * loaded yet) keeps its page with an empty cover. Tapping a tag reports it.
 */
@Composable
fun BookPager(
    books: List<BookExtended?>,
    currentIndex: Int,
    onTagClicked: (BookTag) -> Unit,
    modifier: Modifier = Modifier,
    onNextPage: () -> Unit = {},
) {
    // The initial page is clamped, so an index of -1 opens page 0. It is read only when the state
    // is first created, while the page count lambda follows books.size.
    val pagerState = rememberPagerState(initialPage = currentIndex.coerceAtLeast(0)) { books.size }
    HorizontalPager(state = pagerState, modifier = modifier) { page ->
        val book = books[page]
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null book gets an empty URL and default labels, so its page shows the placeholder
            // cover. Doubling BookCoverWidth gives a 180 x 240dp cover, and tapping it calls
            // onNextPage, a no-op by default.
            BookCover(
                imageUrl = book?.coverUrl ?: "",
                attributes = book?.bookAttributes() ?: bookLabelsOf(),
                modifier = Modifier.size(coverSize(BookCoverWidth * 2)).clickable(onClick = onNextPage),
            )
            // Title and tags are drawn only once the book is loaded.
            if (book != null) {
                Text(text = book.title, style = MaterialTheme.typography.h6, maxLines = 2, overflow = TextOverflow.Ellipsis)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    book.tags.forEach { tag ->
                        Text(
                            text = tag.title,
                            modifier = Modifier.clickable { onTagClicked(tag) },
                            style = MaterialTheme.typography.caption,
                            color = MaterialTheme.colors.primary,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Centred pager of covers; a swipe reports the new position, a tap on a side cover moves to it.
 */
@Composable
fun BookCoverPager(
    books: List<BookExtended>,
    currentPosition: Int,
    onPageChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val pagerState = rememberPagerState(initialPage = currentPosition.coerceAtLeast(0)) { books.size }
    val scope = rememberCoroutineScope()
    // Keyed on the current page. A page equal to currentPosition is not reported, so the starting
    // page is not echoed back, while a swipe from 2 to 3 reports 3.
    LaunchedEffect(pagerState.currentPage) {
        if (pagerState.currentPage != currentPosition) onPageChanged(pagerState.currentPage)
    }
    BoxWithConstraints(modifier = modifier) {
        // The pager body runs inside BoxWithConstraints' scope. A selected page is scrolled to in
        // a launched coroutine because animateScrollToPage suspends and the callback does not.
        ConstrainedPagerContent(
            pageIndex = pagerState.currentPage,
            pagerState = pagerState,
            pages = ArrayList<BookExtended?>(books),
            onNextPage = {},
            onPageSelected = { page -> scope.launch { pagerState.animateScrollToPage(page) } },
        )
    }
}
