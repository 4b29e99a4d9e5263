/*
 * Simple XML mapping of an RSS document down to each item's link, title and publication date; the
 * non-strict roots ignore every element not mapped here.
 */
package app.api;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/** An RSS 2.0 document: its channel and the channel's items. */
@Root(name = "rss", strict = false)
public class RssFeed {
    @Element(name = "channel", required = false)
    public Channel channel;

    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * Inline means the item elements sit directly inside channel, with no wrapping list
         * element.
         */
        @ElementList(entry = "item", inline = true, required = false)
        public List<Item> items;
    }

    @Root(name = "item", strict = false)
    public static class Item {
        /**
         * With required=false a missing element leaves the field null instead of failing the
         * parse.
         */
        @Element(name = "link", required = false)
        public String link;

        @Element(name = "title", required = false)
        public String title;

        @Element(name = "pubDate", required = false)
        public String pubDate;
    }
}
