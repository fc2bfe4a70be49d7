/*
 * Renders the standard discover tab as a vertical list of blocks. StandardTabScreen collects the
 * view model's state and its event flows and turns them into navigation callbacks.
 * StandardTabContent shows either an error view, a progress indicator or the block list.
 * StandardTabScreenContent hands each BestMatchState block to its composable and turns block
 * callbacks into DiscoverAction values for viewModel.onAction. Book clicks go through toBookClick,
 * which packs the ids of the block's books into the details model. The best-match carousel reads
 * its own state flow and reports page changes back through selectPage.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.TextButton
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import app.reader.theme.blockVerticalPadding
import io.book.marketplace.R
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.book.model.AuthorDetails
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.book.model.StaticGenre
import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.domain.feature.discover.model.DiscoverBlock
import io.book.marketplace.domain.feature.discover.model.MoviePromo
import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel
import io.book.marketplace.ui.feature.discover.section.SectionInfo
import io.book.marketplace.ui.uikit.AvatarComposables
import io.book.marketplace.ui.uikit.AvatarSize
import io.book.marketplace.ui.uikit.BookCard
import io.book.marketplace.ui.uikit.BookCover
import io.book.marketplace.ui.uikit.BookLabel
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.GenreLabel
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.PrimaryButton
import io.book.marketplace.ui.uikit.TitledSection
import io.book.marketplace.ui.uikit.TagChip
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.ui.uikit.bookLabels
import io.book.marketplace.ui.uikit.coverSize
import io.book.marketplace.utils.ui.LocalStringResources
import io.book.marketplace.utils.ui.eventHandler
import io.book.marketplace.utils.ui.lazyListScrollDirectionFlow
import io.book.marketplace.utils.ui.suspendEventHandler
import kotlinx.collections.immutable.ImmutableList
import app.reader.theme.SpacingTokens
import app.reader.theme.appColors

/**
 * Fixed card width shared by author cards, book cards in the horizontal and grid blocks, and the
 * carousel padding math below.
 */
val cardWidth = 100.dp

/**
 * Gap counted between carousel cards; BookItem splits it into half-padding on each side of every
 * page.
 */
val smallSpacing = SpacingTokens.medium

/**
 * Width of three cards plus the two gaps between them. With medium at 16.dp, for example, this is
 * 2*16 + 3*100 = 332.dp.
 */
val combinedSpacing = smallSpacing * 2 + cardWidth * 3

/**
 * Titled horizontal strip of author cards, each cardWidth wide, where a tap anywhere on a card
 * passes that author's data to onAuthorClick.
 */
@Composable
fun AuthorsBlock(
    block: BestMatchState.Authors,
    onAuthorClick: (DiscoverBlock.Authors.AuthorData) -> Unit,
    modifier: Modifier,
) {
    val authors = block.data
    Column(modifier = modifier) {
        TitledSection(authors.title, Modifier.padding(horizontal = SpacingTokens.medium))
        spacerHeight(SpacingTokens.medium)
        LazyRow(
            contentPadding = PaddingValues(horizontal = SpacingTokens.medium),
            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.small),
        ) {
            // The whole Box is clickable, so a tap on any part of the card content counts as an
            // author click.
            items(authors.authors) { author ->
                Box(Modifier.clickable { onAuthorClick(author) }.width(cardWidth)) { AuthorCardContent(author)() }
            }
        }
    }
}

@Composable
fun BookItem(
    item: BestMatchState.BestMatchHolder,
    onAction: (DiscoverAction) -> Unit,
    modifier: Modifier,
) {
    // The carousel holder owns its own state flow, separate from the tab state, so page changes
    // here do not rebuild the other blocks.
    val carousel = item.bestMatchStateHolder
    val carouselState by carousel.stateFlow.collectAsState()
    // The carousel state must hold at least one book and a currentPosition inside its bounds; an
    // empty list or a stale index throws IndexOutOfBoundsException during composition.
    val current = carouselState.books[carouselState.currentPosition]
    // Background tint follows the genre of the selected book
    val genreColor by animateColorAsState(
        when (current.book.genre.id) {
            // Only these seven genre ids get their own tint, and any other id falls to the else
            // colour. animateColorAsState fades from the old tint to the new one when the selected
            // book's genre changes.
            StaticGenre.ROMANCE.id -> Color(0xFFB60C72)
            StaticGenre.FANTASY.id -> Color(0xFF05B0C2)
            StaticGenre.TEEN.id -> Color(0xFFB04AFF)
            StaticGenre.PARANORMAL.id -> Color(0xFF343CF6)
            StaticGenre.WEREWOLF.id -> Color(0xFF01379D)
            StaticGenre.BILLIONAIRE_CEO.id -> Color(0xFF008042)
            StaticGenre.LGBTQ.id -> Color(0xFFCF00AE)
            else -> Color(0xFF5158FF)
        }
    )
    Column(modifier = modifier.fillMaxWidth()) {
        // The second background draws over the first: a gradient from transparent to the theme
        // background. The genre tint shows fully at the top and fades into the page colour toward
        // the bottom.
        Column(
            modifier = Modifier
                .background(genreColor)
                .background(Brush.verticalGradient(listOf(Color.Transparent, MaterialTheme.colors.background)))
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            spacerHeight(SpacingTokens.xLarge)
            // currentPosition only sets the starting page when the pager state is first
            // remembered. Later changes to currentPosition do not scroll the pager.
            val pagerState = rememberPagerState(carouselState.currentPosition) { carouselState.books.size }
            // This runs on first composition and again each time the pager's current page changes.
            // The title, description, tint and button below read currentPosition, so they follow
            // swipes only through what selectPage does to the carousel's state flow.
            LaunchedEffect(pagerState.currentPage) { carousel.selectPage(pagerState.currentPage) }
            // The side padding is (combinedSpacing - cardWidth) / 2, which is medium + 100.dp.
            // With medium at 16.dp that is 116.dp per side, so neighbouring pages show at the
            // edges of the centred page.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = (combinedSpacing - cardWidth) / 2),
            ) { page ->
                val book = carouselState.books[page].book
                // A tap opens details with the ids of all carousel books, in carousel order, so
                // the details screen can page through the whole carousel.
                BookCard(
                    book.title,
                    book.coverUrl,
                    bookLabels(book),
                    Modifier.clickable { onAction(book.toBookClick(carouselState.books.map { it.book }, carousel.block.blockId)) }
                        .padding(horizontal = smallSpacing / 2),
                    1.dp,
                )
            }
            spacerHeight(SpacingTokens.large)
            // The title is held to one ellipsized line so long titles do not change the header
            // height. The description below has no line limit.
            Text(
                text = current.book.title,
                modifier = Modifier.padding(horizontal = SpacingTokens.medium),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.h5,
            )
            spacerHeight(SpacingTokens.medium)
            // Medium content alpha dims the description relative to the title.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                Text(text = current.book.description, textAlign = TextAlign.Center)
            }
        }
        spacerHeight(SpacingTokens.large)
        // The row is capped at 450.dp and centred, so on wide screens the button does not stretch
        // across the whole width.
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .widthIn(max = 450.dp)
                .padding(horizontal = SpacingTokens.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(2131165481),
                contentDescription = null,
                modifier = Modifier.width(52.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface, BlendMode.SrcIn),
            )
            spacerWidth(SpacingTokens.medium)
            // A book in the library counts as started. The same flag chooses the button label and
            // is sent with BookInLibraryToggle.
            val readingStarted = current.inLibraryTemp
            // weight(1f) gives the button all row width left after the 52.dp image and the spacer.
            PrimaryButton(
                stringResource(if (readingStarted) 2131886293 else 2131886850),
                { onAction(DiscoverAction.BookInLibraryToggle(current.book.id, readingStarted)) },
                Modifier.weight(1f),
            )
        }
    }
}

/**
 * Column with a padded title row, a trailing "see all" text button that calls onSeeAll, and then
 * the caller's content below a small gap.
 */
@Composable
fun SectionWithTitle(
    title: String,
    onSeeAll: () -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    Column(modifier = modifier) {
        TitledSection(
            title,
            Modifier.padding(horizontal = SpacingTokens.medium),
        ) { TextButton(onClick = onSeeAll) { Text(stringResource(R.string.see_all)) } }
        spacerHeight(SpacingTokens.small)
        content()
    }
}

/**
 * Horizontal layout for a Books block: a lazy row of fixed-width book cards, each tap reporting
 * its BookExtended.
 */
@Composable
fun BooksBlock(
    block: BestMatchState.Books,
    onSeeAll: () -> Unit,
    onBookSelected: (BookExtended) -> Unit,
    modifier: Modifier,
) {
    val books = block.data
    SectionWithTitle(
        title = books.title,
        onSeeAll = onSeeAll,
        modifier = modifier,
    ) {
        LazyRow(
            contentPadding = PaddingValues(horizontal = SpacingTokens.medium),
            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.small),
        ) {
            items(books.books) { book ->
                BookCard(
                    book.title,
                    book.coverUrl,
                    bookLabels(book),
                    Modifier.clickable { onBookSelected(book) }.width(cardWidth),
                    1.dp,
                )
            }
        }
    }
}

/**
 * Grid layout for a Books block: cards of cardWidth wrap onto new lines within the padded width.
 * Every book is composed at once, because FlowRow is not lazy.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BooksBlockAlt(
    block: BestMatchState.Books,
    onSeeAll: () -> Unit,
    onBookSelected: (BookExtended) -> Unit,
    modifier: Modifier,
) {
    val books = block.data
    SectionWithTitle(
        title = books.title,
        onSeeAll = onSeeAll,
        modifier = modifier,
    ) {
        FlowRow(
            modifier = Modifier.padding(horizontal = SpacingTokens.medium),
            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.small),
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.small),
        ) {
            books.books.forEach { book ->
                BookCard(
                    book.title,
                    book.coverUrl,
                    bookLabels(book),
                    Modifier.clickable { onBookSelected(book) }.width(cardWidth),
                    1.dp,
                )
            }
        }
    }
}

/**
 * Card 212.dp wide for one movie promo. A tap anywhere in the column passes the promo to onClick,
 * and the list turns it into a LinkClick with the promo's url and title.
 */
@Composable
fun MoviePromoCard(promo: MoviePromo, onClick: (MoviePromo) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier.clickable { onClick(promo) }.width(212.dp)) {
        // RoundedCornerShape with an Int takes a percent of the shape size, so the corners are
        // rounded by 2 percent. The clip also trims the loaded image to those corners.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(2))
                .height(134.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            AsyncImage(
                model = promo.coverUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
            // Declared after the AsyncImage in the same Box, so this 16.dp icon is drawn over the
            // cover at the top-start corner.
            Image(
                painter = painterResource(2131165523),
                contentDescription = null,
                modifier = Modifier
                    .padding(SpacingTokens.small)
                    .size(16.dp)
                    .align(Alignment.TopStart),
            )
        }
        spacerHeight(SpacingTokens.small)
        Text(
            text = promo.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle2,
        )
        spacerHeight(SpacingTokens.xSmall)
        Text(
            text = stringResource(2131886391),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.overline,
        )
        spacerHeight(SpacingTokens.small)
        // The description has no line limit, so cards in one row can differ in height.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Text(text = promo.description)
        }
    }
}

/**
 * Keeps the books' order and presizes the list to the input size. An empty list gives an empty
 * ArrayList.
 */
fun List<Book>.toBookIds(): ArrayList<BookId> {
    val result = ArrayList<BookId>(size)
    for (book in this) {
        result.add(book.id)
    }
    return result
}

/**
 * Picks what the tab shows from state. An error wins even when blocks are present, blocks != null
 * shows the list, and otherwise a centred progress indicator is shown.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun StandardTabContent(
    spacing: Dp,
    state: StandardTabState,
    listState: LazyListState,
    onScrollChanged: (Boolean) -> Unit,
    onAction: (DiscoverAction) -> Unit,
) {
    Surface(color = MaterialTheme.colors.background) {
        Box(modifier = Modifier.fillMaxSize()) {
            val blocks = state.blocks
            // testTagsAsResourceId on the error view exposes its test tags as resource ids to UI
            // tests.
            if (state.isError) {
                EmptyViewWithRetry(
                    onRetryClick = { onAction(DiscoverAction.BackClick) },
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = SpacingTokens.xLarge)
                        .semantics { testTagsAsResourceId = true },
                )
            } else if (blocks != null) {
                // blocks is passed already smart-cast to non-null, so StandardTabScreenContent
                // never sees a null list.
                StandardTabScreenContent(spacing, blocks, onAction, onScrollChanged, listState)
            } else {
                CircularProgress(Modifier.align(Alignment.Center))
            }
        }
    }
}

/**
 * Wires the view model to navigation. The state is collected here, and each event flow is given to
 * an event handler together with the callback or action it should run.
 */
@Composable
fun StandardTabScreen(
    spacing: Dp,
    viewModel: StandardTabViewModel,
    onScrolledUp: () -> Unit,
    onScrolledDown: () -> Unit,
    openReader: (BookId) -> Unit,
    openBook: (BookDetailsModel) -> Unit,
    openSection: (SectionInfo) -> Unit,
    openAuthorDetails: (UserId) -> Unit,
    openTagBooks: (BookTag) -> Unit,
    openUrl: (String) -> Unit,
) {
    val state by viewModel.stateFlow.collectAsState()
    state.openReader?.let {
        LaunchedEffect(it) {
            openReader(it)
            viewModel.onAction(DiscoverAction.RetryClick)
        }
    }
    state.openBookDetails?.let {
        LaunchedEffect(it) {
            openBook(it)
            viewModel.onAction(DiscoverAction.BooksSeeAllClick)
        }
    }
    state.openBooksSection?.let {
        LaunchedEffect(it) {
            openSection(it)
            viewModel.onAction(DiscoverAction.AuthorsSeeAllClick)
        }
    }
    // The list state is created at this level so that scrollEvents can scroll the same list that
    // StandardTabContent shows.
    val scrollState = rememberLazyListState()
    eventHandler(viewModel.authorClickEvents, openAuthorDetails)
    eventHandler(viewModel.tagClickEvents, openTagBooks)
    // Each scroll event animates the list back to its first block. suspendEventHandler is used
    // because animateScrollToItem suspends.
    suspendEventHandler(viewModel.scrollEvents) { scrollState.animateScrollToItem(0) }
    eventHandler(viewModel.dramaPromoEvents) { openUrl(it) }
    // The Boolean from the scroll-direction flow is split into the two callbacks: true calls
    // onScrolledUp and false calls onScrolledDown.
    StandardTabContent(
        spacing,
        state,
        scrollState,
        { isScrollingUp -> if (isScrollingUp) onScrolledUp() else onScrolledDown() },
        viewModel::onAction,
    )
}

/**
 * Lays out the block list and reports scroll direction. The only click path out is onClick with a
 * DiscoverAction built per block type.
 */
@Composable
fun StandardTabScreenContent(
    spacing: Dp,
    blocks: ImmutableList<BestMatchState>,
    onClick: (DiscoverAction) -> Unit,
    onScrollChanged: (Boolean) -> Unit,
    scrollState: LazyListState,
) {
    // Keyed on Unit, so the collector starts once while this content stays composed and keeps
    // calling the onScrollChanged captured at that time.
    LaunchedEffect(Unit) {
        // Each value from lazyListScrollDirectionFlow for this list state is passed unchanged to
        // onScrollChanged.
        lazyListScrollDirectionFlow(scrollState).collect {
            onScrollChanged(it)
        }
    }
    // The test tag lets UI tests find the list. The bottom content padding of spacing leaves room
    // below the last block.
    LazyColumn(
        modifier = Modifier.testTag("DiscoverTestTag"),
        state = scrollState,
        contentPadding = PaddingValues(bottom = spacing),
    ) {
        // Blocks are given no keys, so items are matched by position when the list changes. Each
        // branch builds the DiscoverAction for its block kind and always includes the block's id
        // or data needed by the action.
        items(blocks) { block ->
            when (block) {
                is BestMatchState.Authors ->
                    AuthorsBlock(block, { onClick(DiscoverAction.AuthorClick(UserId(it.data.id), block.data.blockId)) }, Modifier)
                is BestMatchState.BestMatchHolder -> BookItem(block, onClick, Modifier)
                is BestMatchState.Books -> when (block.data.layout) {
                    // HORIZONTAL and GRID share the same callbacks: "see all" sends a SectionClick
                    // with the block id and title, and a book tap sends toBookClick with this
                    // block's books, so paging in details covers the whole block.
                    DiscoverBlock.Books.Layout.HORIZONTAL -> BooksBlock(
                        block,
                        { onClick(DiscoverAction.SectionClick(SectionInfo(block.data.blockId, block.data.title))) },
                        { onClick(it.toBookClick(block.data.books, block.data.blockId)) },
                        Modifier,
                    )
                    DiscoverBlock.Books.Layout.GRID -> BooksBlockAlt(
                        block,
                        { onClick(DiscoverAction.SectionClick(SectionInfo(block.data.blockId, block.data.title))) },
                        { onClick(it.toBookClick(block.data.books, block.data.blockId)) },
                        Modifier,
                    )
                }
                is BestMatchState.Tags ->
                    TagChipsRow(block, { onClick(DiscoverAction.TagClick(it)) }, Modifier)
                is BestMatchState.AuthorOfWeek -> WeeklyAuthorBlock(block, onClick, Modifier)
                is BestMatchState.MoviesPromo -> Column {
                    // Movie promos are laid out inline, unlike other kinds, with the same title,
                    // spacing and row padding as AuthorsBlock.
                    TitledSection(block.data.title, Modifier.padding(horizontal = SpacingTokens.medium))
                    spacerHeight(SpacingTokens.medium)
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = SpacingTokens.medium),
                        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.small),
                    ) {
                        // Each promo tap becomes a LinkClick carrying the promo's url and title.
                        items(block.data.movies) { promo ->
                            MoviePromoCard(promo, { onClick(DiscoverAction.LinkClick(it.url, it.title)) })
                        }
                    }
                }
            }
        }
    }
}

/** A click on one of a block's books; the details model carries the block's books to page through. */
fun BookExtended.toBookClick(blockBooks: List<Book>, blockId: String): DiscoverAction.BookClick =
    DiscoverAction.BookClick(BookDetailsModel(id, title, coverUrl, blockBooks.toBookIds()), blockId)

/**
 * Titled block of tag chips, where each chip tap passes its BookTag to onTagClick.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagChipsRow(tagsBlock: BestMatchState.Tags, onTagClick: (BookTag) -> Unit, modifier: Modifier) {
    Column(modifier = modifier) {
        TitledSection(tagsBlock.data.title, Modifier.padding(horizontal = SpacingTokens.medium))
        spacerHeight(SpacingTokens.medium)
        // maxItemsInEachRow = 10 breaks the chips into rows of at most ten, and horizontalScroll
        // lets those rows run wider than the screen. For example, 25 tags give rows of 10, 10 and
        // 5 that scroll sideways together.
        FlowRow(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = SpacingTokens.medium),
            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.small),
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.small),
            maxItemsInEachRow = 10,
        ) {
            tagsBlock.data.tags.forEach { tag ->
                TagChip(tag) { onTagClick(tag) }
            }
        }
    }
}

/**
 * Highlighted block for the author of the week: an author card with a description on the left and
 * one book card on the right. Both report taps through onAction.
 */
@Composable
fun WeeklyAuthorBlock(
    block: BestMatchState.AuthorOfWeek,
    onAction: (DiscoverAction) -> Unit,
    modifier: Modifier,
) {
    val weeklyAuthor = block.data
    Column(
        modifier = modifier
            .background(appColors().highlight)
            .padding(horizontal = SpacingTokens.medium, vertical = blockVerticalPadding()),
    ) {
        Text(text = stringResource(2131886161), style = MaterialTheme.typography.h6)
        spacerHeight(SpacingTokens.medium)
        Row(modifier = Modifier) {
            val book = weeklyAuthor.book
            Column(modifier = Modifier.weight(1f)) {
                // indication = null turns off the press feedback on the author card. The tap sends
                // an AuthorClick with the id of the book's author and this block's id.
                Box(
                    Modifier.clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null,
                        onClick = { onAction(DiscoverAction.AuthorClick(UserId(book.author.id), weeklyAuthor.blockId)) },
                    ),
                ) {
                    // An AuthorData is built from the book's author and the block's authorDetails
                    // so that the same card content as AuthorsBlock can be reused.
                    AuthorCardContent(DiscoverBlock.Authors.AuthorData(book.author, weeklyAuthor.authorDetails))()
                }
                spacerHeight(SpacingTokens.medium)
                // The description is limited to 20 lines and is ellipsized after that.
                Text(
                    text = weeklyAuthor.description,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 20,
                    style = MaterialTheme.typography.caption,
                )
            }
            spacerWidth(SpacingTokens.medium)
            // The tap passes listOf(book) to toBookClick, so the details model from this block
            // holds only this one book id to page through.
            BookCard(
                book.title,
                book.coverUrl,
                bookLabels(book),
                Modifier
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null,
                        onClick = { onAction(book.toBookClick(listOf(book), weeklyAuthor.blockId)) },
                    )
                    .width(100.dp),
                1.dp,
            )
        }
    }
}
