/*
 * Converts wallet data into the domain Wallet, keeping only the main balance; null input yields
 * null.
 */
package io.book.marketplace.data.feature.myprofile.mapper;

import io.book.marketplace.data.feature.myprofile.model.ProfileInfoData;
import io.book.marketplace.domain.feature.myprofile.model.ProfileInfo;

public class WalletMapperImpl implements WalletMapper {

    @Override
    public ProfileInfo.Wallet map(final ProfileInfoData.WalletData data) {
        if ( data == null ) {
            return null;
        }

        // A missing main balance becomes 0: a null main gives a wallet of 0, and a main of 25
        // stays 25.
        final int mainAmount = data.main != null ? data.main : 0;

        final ProfileInfo.Wallet wallet = new ProfileInfo.Wallet( mainAmount );

        return wallet;
    }
}
