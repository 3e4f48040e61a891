/*
 * Downloads an RSS feed and appends one News entry per item to the caller's list, leaving existing
 * entries untouched. parseRss uses a fixed author given by the caller. parseGoogleRss splits the
 * source name out of each title and keeps only the link text after "url=". Both format the
 * publication date for display and keep its epoch milliseconds.
 */
package com.solderex.stocks.data;

import com.solderex.stocks.model.News;
import com.solderex.stocks.rss.RssFeed;
import com.solderex.stocks.rss.RssItem;
import com.solderex.stocks.rss.RssReader;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.xml.sax.SAXException;

public class RssNewsHelper {

    public static final String DATE_FORMAT = "MMM dd, yyyy HH:mm";

    public static void parseRss(ArrayList<News> newsList, String query, String author)
            throws IOException, SAXException {
        URL url = new URL(query);
        RssFeed feed = RssReader.read(url);
        ArrayList<RssItem> rssItemArrayList = feed.getRssItems();

        SimpleDateFormat sdfLocal = new SimpleDateFormat(DATE_FORMAT);

        for (RssItem rssItem : rssItemArrayList) {
            News news = new News();
            // Only the HTML entity for an apostrophe is stripped; other entities stay in the
            // title.
            news.setTitle(rssItem.getTitle().replace("&#39;", ""));
            news.setAuthor(author);
            news.setLink(rssItem.getLink());
            news.setDate(sdfLocal.format(rssItem.getPubDate()));
            news.setTimestamp((rssItem.getPubDate()).getTime());
            newsList.add(news);
        }
    }

    public static void parseGoogleRss(ArrayList<News> newsList, String query)
            throws IOException, SAXException {
        URL url = new URL(query);
        RssFeed feed = RssReader.read(url);
        ArrayList<RssItem> rssItemArrayList = feed.getRssItems();

        SimpleDateFormat sdfLocal = new SimpleDateFormat(DATE_FORMAT);

        for (RssItem rssItem : rssItemArrayList) {
            News news = new News();
            int dividerPosition = rssItem.getTitle().lastIndexOf(" - ");
            // A divider after position 10 splits the title from the source: "Stock rises -
            // Reuters" has " - " at index 11, giving title "Stock rises" and author "Reuters". A
            // missing or earlier divider keeps the whole title with an empty author.
            if (dividerPosition > 10) {
                news.setTitle(rssItem.getTitle().substring(0, dividerPosition));
                news.setAuthor(rssItem.getTitle().substring(dividerPosition + 3));
            } else {
                news.setTitle(rssItem.getTitle());
                news.setAuthor("");
            }
            dividerPosition = rssItem.getLink().lastIndexOf("url=");
            news.setLink(rssItem.getLink().substring(dividerPosition + 4));
            news.setDate(sdfLocal.format(rssItem.getPubDate()));
            news.setTimestamp((rssItem.getPubDate()).getTime());
            newsList.add(news);
        }
    }
}
