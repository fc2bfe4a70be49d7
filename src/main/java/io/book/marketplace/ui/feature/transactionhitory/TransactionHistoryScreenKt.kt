/*
 * Shows a paged list of transactions with Jetpack Compose. TransactionHistoryScreen gets a Hilt
 * view model, and renderState collects that view model's state and routes actions: back actions go
 * to the caller's callback and all others go to the view model. TransactionHistoryContent chooses
 * between the list, a spinner, a retry view or nothing, based on the state. TransactionList
 * renders rows plus a trailing spinner while paging, and sends RefreshAction when the last row
 * becomes visible. Each row is a card with reason, date, context and a signed amount.
 */
package io.book.marketplace.ui.feature.transactionhitory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.domain.feature.myprofile.model.Transaction
import io.book.marketplace.ui.uikit.AudioEmptyView
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.utils.ui.lastVisibleItemFlow
import androidx.compose.ui.unit.dp
import app.text.spans.Formatting
import app.reader.theme.SpacingTokens
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import java.util.Date

@Composable
fun showLoading() {
	// The full-size box is painted with the theme background, and the spinner is centred in it;
	// the same composable serves as the whole-screen loading state and as the extra row at the end
	// of the list.
	Box(
		modifier = Modifier
			.fillMaxSize()
			.background(
				MaterialTheme.colors.background,
				shape = RectangleShape
			)
	) {
		CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
	}
}

@Composable
internal fun TransactionHistoryContent(
	state: TransactionHistoryState,
	onEvent: (TransactionHistoryAction) -> Unit
) {
	Scaffold(
		topBar = {
			TopAppBar(
				title = { TransactionHistoryComposables.TitleItemContent() },
				navigationIcon = {
					TransactionHistoryEventsContent(onEvent)
				},
				backgroundColor = MaterialTheme.colors.surface
			)
		},
		content = { padding ->
			Box(
				modifier = Modifier
					.fillMaxSize()
					.padding(padding)
					.background(
						MaterialTheme.colors.background,
						shape = RectangleShape
					)
			) {
				// A non-null list takes priority over isLoading and isError, so once data exists
				// those flags never replace it; only a null list falls through to the when.
				state.transactions?.let {
					TransactionList(
						transactions = it,
						isLoadingPagination = state.isLoadingPagination,
						onClick = onEvent
					)
				} ?: when {
					state.isLoading -> showLoading()
					else -> {
						// When there is no list, no loading and no error, the box stays empty.
						if (state.isError) {
							EmptyViewWithRetry(
								modifier = Modifier
									.align(Alignment.Center)
									.fillMaxWidth()
									.padding(horizontal = SpacingTokens.Level3),
								onRetryClick = {
									onEvent(
										TransactionHistoryAction.RefreshAction
									)
								}
							)
						} else Unit
					}
				}
			}
		}
	)
}

@Composable
internal fun renderState(
	viewModel: TransactionHistoryViewModel,
	onBackPressed: () -> Unit
) {
	// collectAsState recomposes this function each time stateFlow emits a new state.
	val state by viewModel.stateFlow.collectAsState()
	// BackAction never reaches the view model; it only triggers onBackPressed, and every other
	// action is passed to handleAction.
	TransactionHistoryContent(
		state = state,
		onEvent = { action ->
			if (action is TransactionHistoryAction.BackAction) {
				onBackPressed()
			} else {
				viewModel.handleAction(action)
			}
		}
	)
}

@Composable
fun TransactionHistoryScreen(onBackPressed: () -> Unit) {
	val viewModel: TransactionHistoryViewModel = hiltViewModel()
	renderState(viewModel, onBackPressed)
}

@Composable
fun TransactionList(
	transactions: List<Transaction>,
	isLoadingPagination: Boolean,
	onClick: (TransactionHistoryAction) -> Unit
) {
	Box(modifier = Modifier.fillMaxSize()) {
		// An empty but non-null list shows the empty view, and no pagination watcher is started
		// because the LaunchedEffect exists only in the else branch.
		if (transactions.isEmpty()) {
			AudioEmptyView(modifier = Modifier
				.align(Alignment.Center)
				.padding(horizontal = SpacingTokens.Level3))
		} else {
			val listState = rememberLazyListState()
			LazyColumn(
				state = listState,
				contentPadding = PaddingValues(SpacingTokens.Level2),
				verticalArrangement = Arrangement.spacedBy(SpacingTokens.Level2),
				content = {
					items(transactions) { transaction ->
						TransactionItem(transaction)
					}
					if (isLoadingPagination) {
						item { showLoading() }
					}
				}
			)

			// Request the next page once the last item becomes visible
			LaunchedEffect(transactions) {
				// The effect is keyed on transactions, so a new list restarts it with the current
				// size. With 20 items, the flag becomes true once the last visible index is at
				// least 19. distinctUntilChanged sends one RefreshAction per switch to true, not
				// one per scroll emission.
				lastVisibleItemFlow(listState)
					.map { index ->
						index >= transactions.size - 1
					}
					.distinctUntilChanged()
					.collect { isLastItem ->
						if (isLastItem) {
							onClick(TransactionHistoryAction.RefreshAction)
						}
					}
			}
		}
	}
}

@Composable
fun TransactionItem(transaction: Transaction) {
	Card(
		shape = MaterialTheme.shapes.large,
		backgroundColor = MaterialTheme.colors.surface,
		elevation = 2.dp,
		content = {
			Row(
				modifier = Modifier.padding(SpacingTokens.Level2),
				verticalAlignment = Alignment.CenterVertically
			) {
				// weight(1f) gives the text column the remaining width, which keeps the amount at
				// the row's end.
				Column(
					modifier = Modifier.weight(1f),
					verticalArrangement = Arrangement.spacedBy(SpacingTokens.Level1)
				) {
					Text(text = transaction.reason, style = MaterialTheme.typography.subtitle1)
					// Timestamp is in seconds
					val date = Formatting.lazyCodec.value
						.format(Date(transaction.timestamp * 1_000))
					// Multiplying by 1000 gives the milliseconds Date expects, so 90 becomes
					// 90_000.
					Text(text = date, style = MaterialTheme.typography.body2)
					Text(
						text = transaction.context,
						color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
						style = MaterialTheme.typography.caption
					)
				}
				val points = transaction.amount
				// Only positive amounts get an explicit plus sign: 5 shows as "+5", -3 keeps its
				// own minus as "-3", and 0 shows as "0".
				val ptTxt = if (points > 0) { "+$points" } else { "$points" }
				Text(
					text = ptTxt,
					modifier = Modifier.padding(SpacingTokens.Level2),
					style = MaterialTheme.typography.h6
				)
			}
		}
	)
}
