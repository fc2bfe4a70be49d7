/*
 * Holds a fixed list of 24 book titles paired with cover image addresses. SampleBookData turns
 * each entry into one sample book, so the list length sets how many books it yields. The list
 * follows an eight-entry pattern three times. In each block the first and eighth entries share the
 * title "Basic Blocks and Woodturning" but use different image addresses, so a title alone does
 * not identify an entry.
 */
package app.sample

/**
 * Nothing here is random: the list is built once when the object is first accessed and reads the
 * same on every run, unlike the other sample objects.
 */
internal object SampleCovers {

    /**
     * CoverEntry is a plain class, not a data class, so equals and hashCode come from Any. Two
     * entries with the same title and address still compare unequal, and sets or maps won't merge
     * them. Only the title reaches the final sample books, since SampleBookData later blanks the
     * cover address.
     */
    class CoverEntry(
        val title: String,
        val coverUrl: String,
    )

    // Sample titles with cover images; the same eight entries repeat three times.
    val covers: List<CoverEntry> = listOf(
        // 1
        CoverEntry("Basic Blocks and Woodturning", "https://images.unsplash.com/photo-1516562309708-05f3b2b2c238"),
        // 2
        CoverEntry("An Introduction To Oil Painting On Canvas", "https://images.unsplash.com/photo-1508261301902-79a2d8e78f71"),
        // 3
        CoverEntry("Understanding the Composition of Modern Cities", "https://images.unsplash.com/photo-1519999482648-25049ddd37b1"),
        // 4
        CoverEntry("Learning The Basics of Brand Identity", "https://images.unsplash.com/photo-1517602302552-471fe67acf66"),
        // 5
        CoverEntry("Wooden Materials and Sculpting Machinery", "https://images.unsplash.com/photo-1547609434-b732edfee020"),
        // 6
        CoverEntry("Advanced Potter's Wheel", "https://images.unsplash.com/photo-1513096082106-f68f05c8c21c"),
        // 7
        CoverEntry("Advanced Abstract Shapes & 3D Printing", "https://images.unsplash.com/photo-1461887046916-c7426e65460d"),
        // 8
        CoverEntry("Basic Blocks and Woodturning", "https://images.unsplash.com/photo-1544965838-54ef8406f868"),
        // 9
        CoverEntry("Basic Blocks and Woodturning", "https://images.unsplash.com/photo-1516562309708-05f3b2b2c238"),
        // 10
        CoverEntry("An Introduction To Oil Painting On Canvas", "https://images.unsplash.com/photo-1508261301902-79a2d8e78f71"),
        // 11
        CoverEntry("Understanding the Composition of Modern Cities", "https://images.unsplash.com/photo-1519999482648-25049ddd37b1"),
        // 12
        CoverEntry("Learning The Basics of Brand Identity", "https://images.unsplash.com/photo-1517602302552-471fe67acf66"),
        // 13
        CoverEntry("Wooden Materials and Sculpting Machinery", "https://images.unsplash.com/photo-1547609434-b732edfee020"),
        // 14
        CoverEntry("Advanced Potter's Wheel", "https://images.unsplash.com/photo-1513096082106-f68f05c8c21c"),
        // 15
        CoverEntry("Advanced Abstract Shapes & 3D Printing", "https://images.unsplash.com/photo-1461887046916-c7426e65460d"),
        // 16
        CoverEntry("Basic Blocks and Woodturning", "https://images.unsplash.com/photo-1544965838-54ef8406f868"),
        // 17
        CoverEntry("Basic Blocks and Woodturning", "https://images.unsplash.com/photo-1516562309708-05f3b2b2c238"),
        // 18
        CoverEntry("An Introduction To Oil Painting On Canvas", "https://images.unsplash.com/photo-1508261301902-79a2d8e78f71"),
        // 19
        CoverEntry("Understanding the Composition of Modern Cities", "https://images.unsplash.com/photo-1519999482648-25049ddd37b1"),
        // 20
        CoverEntry("Learning The Basics of Brand Identity", "https://images.unsplash.com/photo-1517602302552-471fe67acf66"),
        // 21
        CoverEntry("Wooden Materials and Sculpting Machinery", "https://images.unsplash.com/photo-1547609434-b732edfee020"),
        // 22
        CoverEntry("Advanced Potter's Wheel", "https://images.unsplash.com/photo-1513096082106-f68f05c8c21c"),
        // 23
        CoverEntry("Advanced Abstract Shapes & 3D Printing", "https://images.unsplash.com/photo-1461887046916-c7426e65460d"),
        // 24
        CoverEntry("Basic Blocks and Woodturning", "https://images.unsplash.com/photo-1544965838-54ef8406f868"),
    )

}
