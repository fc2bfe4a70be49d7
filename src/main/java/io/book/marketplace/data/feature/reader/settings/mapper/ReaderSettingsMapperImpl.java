/*
 * Converts reader settings both ways between the domain ReaderSettings, which holds background,
 * font and control type as enums, and ReaderSettingsData, which stores them as constant names.
 * Font size is copied unchanged, and null input yields null in either direction.
 */
package io.book.marketplace.data.feature.reader.settings.mapper;

import io.book.marketplace.data.feature.reader.settings.model.ReaderSettingsData;
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings;

public class ReaderSettingsMapperImpl implements ReaderSettingsMapper {

    @Override
    public ReaderSettingsData map(final ReaderSettings domain) {
        if ( domain == null ) {
            return null;
        }

        // Stores each enum's name(), so renaming a constant changes the stored string and data
        // saved under the old name will no longer map back.
        final String background = domain.getBackground() != null ? domain.getBackground().name() : null;
        final int fontSize = domain.getFontSize();
        final String font = domain.getFont() != null ? domain.getFont().name() : null;
        final String controlType = domain.getControlType() != null ? domain.getControlType().name() : null;

        final ReaderSettingsData readerSettingsData = new ReaderSettingsData( background, fontSize, font, controlType );

        return readerSettingsData;
    }

    @Override
    public ReaderSettings map(final ReaderSettingsData data) {
        if ( data == null ) {
            return null;
        }

        // valueOf needs an exact, case-sensitive constant name: any other non-null string throws
        // IllegalArgumentException, while null maps to null.
        final ReaderSettings.Background background = data.getBackground() != null ? ReaderSettings.Background.valueOf( data.getBackground() ) : null;
        final int fontSize = data.getFontSize();
        final ReaderSettings.Font font = data.getFont() != null ? ReaderSettings.Font.valueOf( data.getFont() ) : null;
        final ReaderSettings.ControlType controlType = data.getControlType() != null ? ReaderSettings.ControlType.valueOf( data.getControlType() ) : null;

        final ReaderSettings readerSettings = new ReaderSettings( background, fontSize, font, controlType );

        return readerSettings;
    }
}
