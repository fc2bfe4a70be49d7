/*
 * Builds the package purchase screen with Jetpack Compose. ReplenishmentHost gets a Hilt view
 * model, wires the retry and purchase callbacks and starts the first load. ReplenishmentScreen
 * collects the view model's state and reacts to its event flows. ReplenishmentContent shows either
 * an error view with retry or a two-column package grid, adds progress indicators that depend on
 * the loading mode, and shows error snackbars. Each package is drawn as a bordered card, with an
 * optional badge picked by its attribute.
 */
package io.book.marketplace.ui.feature.replenishment

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.reader.theme.Dimens
import app.reader.theme.navigationBarHeight
import io.book.marketplace.R
import io.book.marketplace.domain.feature.replenishment.model.CoinsPackage.Attribute
import io.book.marketplace.domain.feature.replenishment.model.PurchasePackage
import androidx.compose.material.SnackbarHost
import io.book.marketplace.ui.common.ExecutionMode
import io.book.marketplace.ui.navigation.SupportMenuAction
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.LoadingDialog
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.utils.ui.eventHandler
import io.book.marketplace.utils.ui.coinsPackageColor
import kotlin.math.ceil

// Height of a single package card in the grid.
private val cardHeight = 138.dp

@Composable
fun DrawIcon(iconRes: Int, modifier: Modifier) {
	// A null contentDescription marks the badge as decorative, so accessibility services skip it.
	Image(painter = painterResource(iconRes), contentDescription = null, modifier = modifier)
}

@Composable
fun PurchasePackageItem(pp: PurchasePackage,
						buyPackageEvent: (PurchasePackage) -> Unit
) {
	// Box stacks its children in order, so the card is drawn first and the badge is painted over
	// its top-start area.
	Box {
		PurchaseCard(pp, buyPackageEvent, Modifier.padding(start = 4.dp))

		// A package with a null attribute gets no badge, only the card.
		when (pp.info.attribute) {
			Attribute.POPULAR -> DrawIcon(R.drawable.img_star, Modifier.padding(top = Dimens.BadgeTopPadding))
			Attribute.RECOMMENDED -> DrawIcon(R.drawable.img_fire, Modifier.padding(top = Dimens.BadgeTopPadding))
			// Unlike the star and fire badges, the crown is pushed right by the card's 4dp start
			// padding plus CardTopOffset and fixed at 16dp, so it sits inside the card's corner.
			Attribute.PREMIUM -> Image(
				painter = painterResource(R.drawable.img_crown),
				contentDescription = null,
				modifier = Modifier
					.align(Alignment.TopStart)
					.padding(start = 4.dp + Dimens.CardTopOffset, top = Dimens.CardTopOffset)
					.size(16.dp)
			)
			null                      -> Unit
		}
	}
}

@Composable
fun PurchaseCard(pp: PurchasePackage,
				 buyPackageEvent: (PurchasePackage) -> Unit,
				 modifier: Modifier
) {
	// Packages without an attribute colour get a border in the theme colour.
	val stroke = BorderStroke(2.dp, pp.info.coinsPackageColor() ?: MaterialTheme.colors.primary)

	// PackageGrid computes the grid height from cardHeight, so the card must keep exactly this
	// height or rows get clipped or leave gaps.
	Card(modifier = modifier.height(cardHeight),
		shape = MaterialTheme.shapes.large,
		border = stroke,
		elevation = 2.dp
	) {
		PurchasePackageCard(pp, buyPackageEvent)
	}
}

@Composable
fun ReplenishmentScreen(viewModel: ReplenishmentViewModel,
						onBackPressed: () -> Unit,
						openSubscriptionEvent: SupportMenuAction,
						replenishEvent: () -> Unit,
						buyPackageEvent: (PurchasePackage) -> Unit) {
	// collectAsState recomposes this screen on every new state the flow emits.
	val state = viewModel.stateFlow.collectAsState().value

	ReplenishmentContent(state, onBackPressed, replenishEvent, buyPackageEvent)

	// The handler ignores what a UI event carries and always goes back. Any navigation event opens
	// the subscription menu.
	eventHandler(viewModel.uiEvents) { onBackPressed() }
	eventHandler(viewModel.navigationEvents) { openSubscriptionEvent.invoke() }
}

@Composable
fun ReplenishmentHost(onBackPressed: () -> Unit,
					  openSubscription: SupportMenuAction) {
	val context = LocalContext.current
	// The purchase call needs an Activity, so the composition's context is cast once and
	// remembered across recompositions.
	val activity = remember { context as Activity }
	val viewModel = hiltViewModel<ReplenishmentViewModel>()

	ReplenishmentScreen(viewModel,
		onBackPressed,
		openSubscription,
		replenishEvent = RetryFunctionReference(viewModel),
		buyPackageEvent = { viewModel.purchase(activity, it) })

	// Keyed on Unit, the load starts once when the host enters composition. It runs again only if
	// the host leaves and re-enters composition.
	LaunchedEffect(Unit) { viewModel.loadInitialInfo() }
}

@Composable
fun ReplenishmentContent(state: ReplenishmentState,
						 onBackPressed: () -> Unit,
						 replenishEvent: () -> Unit,
						 buyPackageEvent: (PurchasePackage) -> Unit) {
	Scaffold(
		modifier = Modifier.fillMaxWidth(1f),
		topBar = {
			TopAppBar(
				title = { Text(stringResource(R.string.empty_string)) },
				navigationIcon = {
					IconButton(onClick = onBackPressed) {
						Icon(Icons.Filled.ArrowBack, contentDescription = null)
					}
				},
				actions = { ReplenishmentTopBarContent(state)(this) },
				backgroundColor = MaterialTheme.colors.surface
			)
		}
	) { padding ->
		Box(
			modifier = Modifier.padding(padding).fillMaxWidth(1f),
			contentAlignment = Alignment.Center
		) {
			// A non-null error takes precedence, so the grid is not composed until the error is
			// cleared.
			if (state.error != null) {
				EmptyViewWithRetry(
					replenishEvent,
					Modifier
						.widthIn(min = UiTokens.cardWidth)
						.fillMaxHeight(1f)
						.padding(horizontal = Dimens.ScreenHorizontalPadding)
				)
			} else {
				PackageGrid(state, buyPackageEvent, Modifier.fillMaxWidth(1f))
			}

			// Non-blocking loading centres a spinner over the current content inside the Box, and
			// the user can still interact with the screen.
			if (state.loading == ExecutionMode.NON_BLOCKING) {
				Surface(color = MaterialTheme.colors.background) { CircularProgressIndicator() }
			}

			// Remembering the host state keeps queued and visible snackbars across recompositions.
			val snackbarHostState = remember { SnackbarHostState() }
			SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))

			// Keyed on errorEvent, this effect runs only when a new error event arrives, and that
			// cancels any snackbar coroutine still running. Other state changes do not show the
			// same error again.
			LaunchedEffect(state.errorEvent) {
				ShowErrorSnackbarAction(state, snackbarHostState)()
			}
		}
	}

	// A blocking operation covers the whole screen.
	if (state.loading == ExecutionMode.BLOCKING) {
		LoadingDialog()
	}
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PackageGrid(state: ReplenishmentState,
				buyPackageEvent: (PurchasePackage) -> Unit,
				modifier: Modifier) {
	// Nothing to show until the packages are loaded.
	val items: List<PurchasePackage> = state.packages ?: return

	Column(
		modifier = modifier.verticalScroll(rememberScrollState()),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// Packages fill two per row, so for example 5 packages give ceil(2.5) = 3 rows.
		val rows = ceil(items.size / 2.0).toInt() // 2 columns
		// Spacing exists only between rows, so 3 rows need 2 gaps of GridSpacing.
		val spacing = Dimens.GridSpacing * (rows - 1)
		// The navigation bar inset is added to both the height and the bottom content padding, so
		// the last row stays clear of the system bar.
		val bottomInset = navigationBarHeight()
		// The grid sits inside a scrolling column, so its height is fixed.
		val height = cardHeight * rows + spacing + bottomInset + Dimens.CardTopOffset

		// Overscroll effects are turned off for the grid because the grid itself never scrolls.
		CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
			// The grid is sized to hold every row, and user scrolling is disabled, so all items
			// are laid out at once and the outer Column handles scrolling.
			LazyVerticalGrid(
				columns = GridCells.Fixed(2),
				modifier = Modifier.height(height),
				contentPadding = PaddingValues(top = Dimens.CardTopOffset, bottom = bottomInset),
				horizontalArrangement = Arrangement.spacedBy(Dimens.GridSpacing),
				verticalArrangement = Arrangement.spacedBy(Dimens.GridSpacing),
				userScrollEnabled = false
			) {
				// Items are looked up by index in the loaded list, in the order the state
				// provides.
				items(items.size) { index ->
					PurchasePackageItem(items[index], buyPackageEvent)
				}
			}
		}
	}
}
