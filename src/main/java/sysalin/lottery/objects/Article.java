/*
 * Models a news article and builds articles from service replies. parseArticles and parseArticle
 * turn the reply into Article objects, and for each one with an image URL they call loadImage,
 * which opens the URL through openStream and decodes a downsampled Bitmap. Images are downloaded
 * one after another on the calling thread during parsing, so N articles can mean N extra HTTP
 * requests. Parse errors are printed, and whatever was built so far is returned.
 */
package sysalin.lottery.objects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import sysalin.common.AppHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Article 
{
	private String articleId 	= "";
	private String title 		= "";
	private String lead 		= "";
	private String content 		= "";
	private String publishDate 	= "";
	private String source 		= "";
	private String categoryId 	= "";
	private String imageUrl 	= "";
	
	private int likeCount;
	private int dislikeCount;

	@SuppressWarnings("unused")
	private boolean loaded = false;

	private Bitmap image;

	/**
	 * Returns the body stream only for HTTP 200. Any other status gives null, as does any
	 * exception once the connection object exists, including a ClassCastException for a non-HTTP
	 * URL. A malformed URL or a failure to open the connection throws IOException to the caller.
	 */
	public static InputStream openStream(String url) throws IOException 
	{
		URLConnection conn = new URL(url).openConnection();

		try {
			HttpURLConnection httpConn = ((HttpURLConnection) conn);

			httpConn.setRequestMethod("GET");
			httpConn.connect();

			return httpConn.getResponseCode() == HttpURLConnection.HTTP_OK ? httpConn.getInputStream() : null;
		} catch (Exception e) {
			return null;
		}
	}

	public String getArticleId() 
	{
		return articleId;
	}

	public void setLikeCount(int likeCount) 
	{
		this.likeCount = likeCount;
	}

	public void setImage(Bitmap image) 
	{
		this.image = image;
	}

	public void setArticleId(String articleId) 
	{
		this.articleId = articleId;
	}

	public String getTitle() 
	{
		return title;
	}

	public void setDislikeCount(int dislikeCount) 
	{
		this.dislikeCount = dislikeCount;
	}

	public void setTitle(String title) 
	{
		this.title = title;
	}

	public String getLead() 
	{
		return lead;
	}

	public void setLead(String lead) 
	{
		this.lead = lead;
	}

	public String getContent() 
	{
		return content;
	}

	public void setContent(String content) 
	{
		this.content = content;
	}

	public String getPublishDate() 
	{
		return publishDate;
	}

	public void setPublishDate(String publishDate) 
	{
		this.publishDate = publishDate;
	}

	public String getImageUrl() 
	{
		return imageUrl;
	}

	public void setSource(String source) 
	{
		this.source = source;
	}

	public Bitmap getImage()
	{
		return image;
	}

	public void setCategoryId(String categoryId) 
	{
		this.categoryId = categoryId;
	}

	public void setImageUrl(String imageUrl) 
	{
		this.imageUrl = imageUrl;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public ArrayList parseArticles(String link) 
	{
		ArrayList articles = new ArrayList();

		String responseString = "";
		try {
			responseString = AppHelper.unwrapJsonBody(link);
		} catch (Exception ex) {
		}

		try 
		{
			if (responseString!=null && responseString.length() > 0) 
			{
				// Wrapping the response under an Articles key lets JSONObject parse a top-level
				// array. For example, [{...},{...}] becomes {"Articles":[{...},{...}]}.
				String itemList = "{\"Articles\":" + responseString + "}";

				JSONObject jObject = new JSONObject(itemList);

				JSONArray mainJsonArray = jObject.getJSONArray("Articles");

				for (int i = 0; i < mainJsonArray.length(); i++) 
				{
					// getString gives the item's JSON text, which is parsed again into a
					// JSONObject.
					String arItemString = mainJsonArray.getString(i); // Each item
					JSONObject object = new JSONObject(arItemString);
					Article article = new Article();
					article.setArticleId(object.getString("ArticleId"));
					article.setTitle(object.getString("Title"));
					article.setLead(object.getString("Lead"));
					article.setContent(object.getString("Content"));
					article.setPublishDate(object.getString("PDate"));
					article.setSource(object.getString("Source"));
					article.setCategoryId(object.getString("CatId"));
					article.setImageUrl(object.getString("ImgUrl"));
					// The counts are read as strings and then parsed. A non-numeric value throws
					// NumberFormatException, which the JSONException handler below does not catch.
					article.setLikeCount(Integer.parseInt(object.getString("likeCnt")));
					article.setDislikeCount(Integer.parseInt(object.getString("disLikeCnt")));

					String imgUrl = article.getImageUrl();

					if (imgUrl.equals("")) 
					{
						article.setImage(null);
					} else {
						Bitmap imageBitmap = loadImage(imgUrl);
						article.setImage(imageBitmap);
					}

					// A missing key raises JSONException before this add, so the list keeps only
					// the items parsed before it.
					articles.add(article);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return articles;
	}

	/**
	 * Uses the same wrapping and field mapping as parseArticles but fills a single Article. With
	 * several items, each one overwrites the previous, so the last item's values remain. An empty
	 * response makes the wrapped text invalid JSON, and the Article keeps its empty defaults.
	 */
	public Article parseArticle(String link) 
	{
		String responseString = "";
		Article article = new Article();
		try {
			responseString = AppHelper.unwrapJsonBody(link);
		} catch (Exception ex) {
		}

		try 
		{
			String itemList = "{\"Articles\":" + responseString + "}";

			JSONObject jObject = new JSONObject(itemList);

			JSONArray mainJsonArray = jObject.getJSONArray("Articles");

			for (int i = 0; i < mainJsonArray.length(); i++) 
			{
				String arItemString = mainJsonArray.getString(i); // Each item

				JSONObject object = new JSONObject(arItemString);

				article.setArticleId(object.getString("ArticleId"));
				article.setTitle(object.getString("Title"));
				article.setLead(object.getString("Lead"));
				article.setContent(object.getString("Content"));
				article.setPublishDate(object.getString("PDate"));
				article.setSource(object.getString("Source"));
				article.setCategoryId(object.getString("CatId"));
				article.setImageUrl(object.getString("ImgUrl"));
				article.setLikeCount(Integer.parseInt(object.getString("likeCnt")));
				article.setDislikeCount(Integer.parseInt(object.getString("disLikeCnt")));

				String imgUrl = article.getImageUrl();

				if (imgUrl.equals("")) {
					article.setImage(null);
				} else {
					Bitmap imageBitmap = loadImage(imgUrl);
					article.setImage(imageBitmap);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return article;
	}

	/**
	 * Returns null for an empty link, an unreadable stream or a failed decode. Any IOException
	 * from openStream is swallowed.
	 */
	public Bitmap loadImage(String link) 
	{
		Bitmap bmp = null;
		try 
		{
			if (!link.equals("")) 
			{
				BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
				// A sample size of 2 keeps every second pixel in each direction. For example, an
				// 800x600 image decodes to 400x300, a quarter of the memory.
				bmpFactoryOptions.inSampleSize = 2;
				
				InputStream is = openStream(link);
				if (is != null) {
					bmp = BitmapFactory.decodeStream(is, null, bmpFactoryOptions);
				}
			}
		} catch (IOException e) {
		}
		return bmp;
	}
}
