package com.welvodor.epstopik;

/**
 * MyDOMParser's parse over a stream, for the feed shipped in the assets: parseXml(InputStream,
 * Context); a null stream gives an empty feed.
 */
public class OfflineDOMParser extends MyDOMParser {
}
