/*
 * Stand-in for the app's update server and for the weather service, which can't be had: a small
 * working replacement that serves the addresses the app calls, from the data files beside it
 * (data/*.xml, data/images/), computing each answer from the request. The hosts file stubs/hosts points the app's host names
 * at this machine. Run: java stubs/update-server/UpdateServer.java stubs/update-server/data [port]
 *
 *   GET /update/now/<table>/<timestamp>/<language>/1/2   records of the table newer than timestamp
 *   GET /update/currency/...  and  /update/traffic/...     every record of those tables
 *   GET /update/rating/<subject id>/<vote>/<language>/1/2 counts the vote in ct_rating
 *   GET /public/images/subjects/phone_b_<file>, /public/images/comercials/<file>   the image
 *   GET /auto/wui/geo/WXCurrentObXML/index.xml?query=<lat>,<lng>   current conditions and
 *   GET /auto/wui/geo/ForecastXML/index.xml?query=<lat>,<lng>      four-day forecast of the
 *       station nearest to the point, from data/weather.xml
 *
 * A data file holds the records as the app reads them: one element a record, one child a column.
 * A child with a lang attribute is sent only to that language ("0" English, "1" Croatian).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UpdateServer
{
	private final File data;
	private final Map<String, Document> tables = new HashMap<>();
	/** The newest timestamp handed out; a counted vote gets a newer one. */
	private long lastTimestamp = 0;

	UpdateServer(File data) throws Exception
	{
		this.data = data;
		for (File file : data.listFiles((dir, name) -> name.endsWith(".xml")))
		{
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
			tables.put(file.getName().replace(".xml", ""), document);
			for (Element record : records(document))
				lastTimestamp = Math.max(lastTimestamp, timestamp(record));
		}
	}

	public static void main(String[] args) throws Exception
	{
		UpdateServer server = new UpdateServer(new File(args[0]));
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
		http.createContext("/update/", server::update);
		http.createContext("/public/images/", server::image);
		http.createContext("/auto/wui/geo/", server::weather);
		http.setExecutor(Executors.newFixedThreadPool(4));
		http.start();
		System.out.println("stub server listening on port " + port);
	}

	private void update(HttpExchange exchange) throws IOException
	{
		String[] path = exchange.getRequestURI().getPath().split("/");
		// path: "", "update", kind, ...
		try
		{
			String kind = path[2];
			if (kind.equals("now"))
				send(exchange, 200, feed(path[3], Long.parseLong(path[4]), path[5]));
			else if (kind.equals("currency") || kind.equals("traffic"))
				send(exchange, 200, feed(kind, Long.MIN_VALUE, path.length > 4 ? path[4] : "0"));
			else if (kind.equals("rating"))
				send(exchange, 200, vote(Integer.parseInt(path[3]), Integer.parseInt(path[4])));
			else
				send(exchange, 404, "unknown address");
		}
		catch (ArrayIndexOutOfBoundsException | NumberFormatException e)
		{
			send(exchange, 400, "bad request: " + e.getMessage());
		}
		catch (IllegalArgumentException e)
		{
			send(exchange, 404, e.getMessage());
		}
		catch (Exception e)
		{
			send(exchange, 500, e.toString());
		}
	}

	/** The table's records newer than since, with only the children meant for the language. */
	private synchronized String feed(String table, long since, String language) throws Exception
	{
		Document source = tables.get(table);
		if (source == null)
			throw new IllegalArgumentException("no table " + table);
		Document out = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = out.createElement(source.getDocumentElement().getTagName());
		out.appendChild(root);
		for (Element record : records(source))
		{
			if (timestamp(record) <= since)
				continue;
			Element copy = out.createElement(record.getTagName());
			for (Element column : children(record))
			{
				String lang = column.getAttribute("lang");
				if (!lang.isEmpty() && !lang.equals(language))
					continue;
				Element value = out.createElement(column.getTagName());
				value.setTextContent(column.getTextContent());
				copy.appendChild(value);
			}
			root.appendChild(copy);
		}
		StringWriter text = new StringWriter();
		javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.transform(new DOMSource(out), new StreamResult(text));
		return text.toString();
	}

	/** Adds the vote to the subject's rating, which then carries a new timestamp. */
	private synchronized String vote(int subject, int vote)
	{
		Document ratings = tables.get("ct_rating");
		Element rating = null;
		int lastId = 0;
		for (Element record : records(ratings))
		{
			lastId = Math.max(lastId, Integer.parseInt(child(record, "id").getTextContent()));
			if (Integer.parseInt(child(record, "id_subject").getTextContent()) == subject)
				rating = record;
		}
		if (rating == null)
		{
			rating = ratings.createElement("ct_rating");
			ratings.getDocumentElement().appendChild(rating);
			for (String column : new String[] { "id", "id_subject", "avg_vote", "no_votes", "timestamp" })
				rating.appendChild(ratings.createElement(column));
			child(rating, "id").setTextContent(String.valueOf(lastId + 1));
			child(rating, "id_subject").setTextContent(String.valueOf(subject));
			child(rating, "avg_vote").setTextContent("0");
			child(rating, "no_votes").setTextContent("0");
		}
		int votes = Integer.parseInt(child(rating, "no_votes").getTextContent());
		double average = Double.parseDouble(child(rating, "avg_vote").getTextContent());
		double newAverage = (average * votes + vote) / (votes + 1);
		child(rating, "avg_vote").setTextContent(String.format(Locale.ROOT, "%.1f", newAverage));
		child(rating, "no_votes").setTextContent(String.valueOf(votes + 1));
		lastTimestamp = Math.max(lastTimestamp + 1, System.currentTimeMillis() / 1000);
		child(rating, "timestamp").setTextContent(String.valueOf(lastTimestamp));
		return "OK";
	}

	private void image(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath();
		String name = null;
		if (path.startsWith("/public/images/subjects/phone_b_"))
			name = path.substring("/public/images/subjects/phone_b_".length());
		else if (path.startsWith("/public/images/comercials/"))
			name = path.substring("/public/images/comercials/".length());
		File file = name == null ? null : new File(new File(data, "images"), name);
		if (file == null || name.contains("/") || name.startsWith(".") || !file.isFile())
		{
			send(exchange, 404, "no image " + path);
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		send(exchange, 200, Files.readAllBytes(file.toPath()));
	}

	private void weather(HttpExchange exchange) throws IOException
	{
		String query = exchange.getRequestURI().getQuery();
		double lat, lng;
		try
		{
			String[] point = query.substring(query.indexOf("query=") + "query=".length()).split(",");
			lat = Double.parseDouble(point[0]);
			lng = Double.parseDouble(point[1]);
		}
		catch (RuntimeException e)
		{
			send(exchange, 400, "bad query: " + query);
			return;
		}
		Element station = null;
		double nearest = Double.MAX_VALUE;
		for (Element candidate : records(tables.get("weather")))
		{
			double dLat = Double.parseDouble(text(candidate, "lat")) - lat;
			double dLng = Double.parseDouble(text(candidate, "lng")) - lng;
			if (dLat * dLat + dLng * dLng < nearest)
			{
				nearest = dLat * dLat + dLng * dLng;
				station = candidate;
			}
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?>");
		if (exchange.getRequestURI().getPath().contains("/WXCurrentObXML/"))
		{
			// The public WXCurrentObXML feed also sends display_location, weather and Fahrenheit
			// values. This stub sends only the observation city, temp_c, icon and wind_string.
			xml.append("<current_observation><observation_location><city>").append(text(station, "name"))
				.append("</city></observation_location><temp_c>").append(text(station, "temp_c"))
				.append("</temp_c><icon>").append(text(station, "icon")).append("</icon><wind_string>")
				.append(text(station, "wind")).append("</wind_string></current_observation>");
		}
		else if (exchange.getRequestURI().getPath().contains("/ForecastXML/"))
		{
			// The public ForecastXML feed also carries txt_forecast and Fahrenheit highs and lows,
			// which this stub leaves out. It gives one forecastday for each day element of the
			// station.
			xml.append("<forecast><simpleforecast>");
			for (Element day : children(station))
			{
				if (!day.getTagName().equals("day"))
					continue;
				xml.append("<forecastday><date><weekday>").append(text(day, "weekday")).append("</weekday></date><high><celsius>")
					.append(text(day, "high")).append("</celsius></high><low><celsius>").append(text(day, "low"))
					.append("</celsius></low><icon>").append(text(day, "icon")).append("</icon></forecastday>");
			}
			xml.append("</simpleforecast></forecast>");
		}
		else
		{
			send(exchange, 404, "unknown address");
			return;
		}
		send(exchange, 200, xml.toString());
	}

	private static String text(Element parent, String name)
	{
		return child(parent, name).getTextContent();
	}

	private static List<Element> records(Document document)
	{
		return children(document.getDocumentElement());
	}

	private static List<Element> children(Element parent)
	{
		List<Element> result = new ArrayList<>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node instanceof Element)
				result.add((Element)node);
		}
		return result;
	}

	private static Element child(Element record, String name)
	{
		for (Element column : children(record))
		{
			if (column.getTagName().equals(name))
				return column;
		}
		return null;
	}

	private static long timestamp(Element record)
	{
		Element timestamp = child(record, "timestamp");
		return timestamp == null ? 0 : Long.parseLong(timestamp.getTextContent().trim());
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException
	{
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException
	{
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}
}
