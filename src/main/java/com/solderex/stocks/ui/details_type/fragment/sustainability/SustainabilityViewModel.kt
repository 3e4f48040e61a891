/*
 * Turns a parsed sustainability page into a smaller, localized HTML string, or returns null when
 * the section is missing or too short. quotePath goes to DetailsTypeViewModel, and
 * documentToString overrides the hook that receives the Document. The result keeps the document's
 * head and drops its body. The sustainability proxy element is appended before the closing html
 * tag, two spacing classes are zeroed, and English labels are swapped for string resources from
 * DataProvider.
 */
package com.solderex.stocks.ui.details_type.fragment.sustainability

import android.os.Bundle
import com.solderex.stocks.R
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.ui.details_type.fragment.details_type.DetailsTypeViewModel
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

class SustainabilityViewModel(
    client: OkHttpClient,
    private val resources: DataProvider,
    prefs: Settings,
    eventBus: EventBus,
    args: Bundle
) : DetailsTypeViewModel(client, resources, prefs, eventBus, args) {

    override val quotePath: String = "sustainability"

    override fun documentToString(document: Document): String? {
        // When the page has no proxy element, null is returned at once, so no HTML is built.
        val proxy: Element = document.getElementById("Col1-3-Sustainability-Proxy") ?: return null

        // The length check uses the proxy's serialized markup. For example, 4999 characters
        // returns null, while 5000 goes on to build the HTML.
        return if (proxy.toString().length < 5000) null else {
            // Detaching the body leaves only the head in the serialized document. The proxy still
            // serializes its own subtree afterwards, because it is the element itself and not a
            // lookup in the document.
            document.body().remove()
            var html = document.toString()
            // Putting the proxy markup before the closing html tag places it after the head, with
            // no body element around it. The false argument keeps the match case-sensitive.
            html = html.replace("</html>", proxy.toString() + "</html>", false)
            // replaceFirst zeroes only the first margin class. The next line, by contrast, zeroes
            // every padding class.
            html = html.replaceFirst("smartphone_Mt(20px)", "smartphone_Mt(0px)", false)
            html = html.replace("smartphone_Px(20px)", "smartphone_Px(0px)", false)
            // Localize the English labels of the section
            html = replaceTag(
                html,
                "Environment, Social and Governance (ESG) Ratings",
                resources.get(R.string.sustainability_environment_social_and_governance_ratings)
            )
            html = replaceTag(
                html,
                "Average Performer",
                resources.get(R.string.sustainability_average_performer)
            )
            html = replaceTag(html, "Outperformer", resources.get(R.string.sustainability_outperformer))
            html = replaceTag(html, "Total ESG score", resources.get(R.string.sustainability_total_esg_score))
            html = replaceTag(html, "Environment", resources.get(R.string.sustainability_environment))
            html = replaceTag(html, "Social", resources.get(R.string.sustainability_social))
            html = replaceTag(html, "Governance", resources.get(R.string.sustainability_governance))
            // String.replace changes every case-sensitive occurrence of the phrase anywhere in the
            // markup, including attribute text and longer words that contain it.
            html = html.replace(
                "ESG Performance vs",
                resources.get(R.string.sustainability_esg_performance_vs),
                false
            )
            html = html.replace(
                "Peer Companies",
                resources.get(R.string.sustainability_peer_companies),
                false
            )
            html = replaceTag(html, "ESG PERFORMANCE", resources.get(R.string.sustainability_esg_performance))
            html = replaceTag(
                html,
                "CONTROVERSY LEVEL",
                resources.get(R.string.sustainability_controversy_level_caps)
            )
            html = replaceTag(html, "Peers", resources.get(R.string.sustainability_peers))
            html = replaceTag(
                html,
                "Category Average",
                resources.get(R.string.sustainability_category_average)
            )
            html = replaceTag(html, "None", resources.get(R.string.sustainability_none))
            html = replaceTag(html, "Severe", resources.get(R.string.sustainability_severe))
            html = replaceTag(
                html,
                "ESG data provided by Sustainalytics, Inc.",
                resources.get(R.string.sustainability_esg_data_provided_by_sustainalytics)
            )
            html = html.replace(
                "Last updated on",
                resources.get(R.string.sustainability_last_updated_on),
                false
            )
            html = replaceTag(html, "Significant", resources.get(R.string.sustainability_significant))
            html = html.replace(
                "Controversy level",
                resources.get(R.string.sustainability_controversy_level),
                false
            )
            // The ordinal suffixes are replaced as raw substrings. For example, in "45th
            // percentile" the number stays and only "th percentile" is swapped.
            html = html.replace("th percentile", resources.get(R.string.sustainability_th_percentile), false)
            html = html.replace("st percentile", resources.get(R.string.sustainability_st_percentile), false)
            html = html.replace("rd percentile", resources.get(R.string.sustainability_rd_percentile), false)
            // The result is the head markup followed by the localized proxy section.
            html
        }

    }

}
