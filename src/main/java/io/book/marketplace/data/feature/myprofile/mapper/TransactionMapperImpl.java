/*
 * Copies a TransactionData's id, amount, reason, timestamp and context through its getters into a
 * new domain Transaction; null input yields null.
 */
package io.book.marketplace.data.feature.myprofile.mapper;

import io.book.marketplace.data.feature.myprofile.model.TransactionData;
import io.book.marketplace.domain.feature.myprofile.model.Transaction;

public class TransactionMapperImpl implements TransactionMapper {

    @Override
    public Transaction map(final TransactionData data) {
        if ( data == null ) {
            return null;
        }

        final String id = data.getId();
        final int amount = data.getAmount();
        final String reason = data.getReason();
        final long timestamp = data.getTimestamp();
        final String context = data.getContext();

        // The constructor order is id, amount, reason, timestamp, context, and swapping the two
        // String values reason and context would still compile.
        final Transaction transaction = new Transaction( id, amount, reason, timestamp, context );

        return transaction;
    }
}
