/*
 * Displays one club's league-table figures, its logo and a text description read from a bundled
 * asset, plus a button that opens the club's profile page in a browser. onCreate resolves the club
 * first, so every later step reads the same currentClub. initControls must run before initData and
 * getClubsInformation, because both write into the views it looks up. getClubsInformation also
 * completes url, which the button's click handler reads later.
 */
package com.rensavex.epl.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rensavex.epl.R;
import com.rensavex.epl.configs.UIConfigs;
import com.rensavex.epl.fragments.TimeLineFragment;
import com.rensavex.epl.objects.RankClubsObj;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Shows table stats and bundled info text for currentClub. Callers set the static currentClub and
 * put the club in the intent as "club", from which a new process restores it.
 */
public class ClubDetailActivity extends ActionBarActivity
{
	/**
	 * Shared between the caller and this activity; when it is already set, onCreate ignores the
	 * intent's "club" extra and shows the club already set.
	 */
	public static RankClubsObj currentClub;
	private ImageView mLogo;
	private TextView mLblDraw, mLblGd, mLblLose, mLblPlayed, mLblPoint, mLblWin, mLblInfo;
	private Button mBtnViewDetail;
	
	/**
	 * Base profile address; getClubsInformation appends one club path to it, so Arsenal makes it
	 * end in "/arsenal". It is appended once per instance, since that method runs only from
	 * onCreate.
	 */
	private String url = "http://www.premierleague.com/en-gb/clubs/profile.overview.html/";
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// After the process is recreated the static is null again, so the club is read back from
		// the intent; the lines below assume one of the two yields a club.
		if (currentClub == null) {
			currentClub = (RankClubsObj) getIntent().getSerializableExtra("club");
		}
		setContentView(R.layout.fragment_club_detail);
		getSupportActionBar().setTitle(currentClub.getmNameClubs()); 
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		initControls();
		initData();
		
		getClubsInformation(currentClub.getmId());
		
		// Adds a banner into ll_admob; the helper skips the banner when this layout has no such
		// view.
		MainActivity.initBannerAdsOnActivity(this, R.id.ll_admob);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    int id = item.getItemId();
	    // The up arrow closes this screen rather than navigating to a parent activity.
	    if (id == android.R.id.home) {
	    	finish();
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	private void initControls()
	{
		mLogo = (ImageView)findViewById(R.id.img_club_detail);
		mLblDraw = (TextView)findViewById(R.id.lbl_value_draw);
		mLblGd = (TextView)findViewById(R.id.lbl_value_goal_difference);
		mLblLose = (TextView)findViewById(R.id.lbl_value_lose);
		mLblPlayed = (TextView)findViewById(R.id.lbl_value_played);
		mLblPoint = (TextView)findViewById(R.id.lbl_value_point);
		mLblWin = (TextView)findViewById(R.id.lbl_value_win);
		mLblInfo = (TextView)findViewById(R.id.lbl_club_info);
		mBtnViewDetail = (Button)findViewById(R.id.btn_view_club_detail);
		// The handler reads url only when clicked, so it opens the address that
		// getClubsInformation completed.
		mBtnViewDetail.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				try
				{
					Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(url)); 
					startActivity(i);
				}
				catch (ActivityNotFoundException e)
				{
					// Thrown when no installed app can view the link; a short toast is shown
					// instead.
					Toast.makeText(ClubDetailActivity.this, "Page has been removed!", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}
	/**
	 * The logo is picked by club id through TimeLineFragment; the figures are shown as the club
	 * object stores them, with no formatting.
	 */
	private void initData()
	{
		TimeLineFragment.setLargeLogoClubs(currentClub.getmId(), mLogo);
		mLblDraw.setText(currentClub.getmD());
		mLblGd.setText(currentClub.getmGD());
		mLblLose.setText(currentClub.getmL());
		mLblPlayed.setText(currentClub.getmP());
		mLblPoint.setText(currentClub.getmPTS());
		mLblWin.setText(currentClub.getmW());
	}
	/**
	 * Maps the club id, compared ignoring case, to a bundled text file under clubsInfo/ and a
	 * profile path, then shows the file's text in mLblInfo. An id that matches none leaves
	 * fileName and url at their base values.
	 */
	private void getClubsInformation(String idClub)
	{
		InputStream is;
		AssetManager assetManager = getAssets();
		String fileName = "clubsInfo/";
		if (idClub.equalsIgnoreCase(UIConfigs.ID_TEAM_ARSENAL))
		{
			fileName = fileName + "arsenal.txt";
			url = url+"arsenal";
		}
		else if (idClub.equalsIgnoreCase(UIConfigs.ID_TEAM_ASTOL_VILLA))
		{
			fileName = fileName + "astonvilla.txt";
			url = url+"aston-villa";
		}
		else if (idClub.equalsIgnoreCase(UIConfigs.ID_TEAM_BURNLEY))
		{
			fileName = fileName + "burnley.txt";
			url = url+"burnley";
		}
		else if (idClub.equalsIgnoreCase(UIConfigs.ID_TEAM_CHELSEA))
		{
			fileName = fileName + "chelsea.txt";
			url = url+"chelsea";
		}
		else if (idClub.equalsIgnoreCase(UIConfigs.ID_TEAM_CRYSTAL))
		{
			fileName = fileName + "crystalpalace.txt";
			url = url+"crystal-palace";
		}
		else if (idClub.equalsIgnoreCase(UIConfigs.ID_TEAM_EVERTON))
		{
			fileName = fileName + "everton.txt";
			url = url+"everton";
		}
		else if (idClub.equalsIgnoreCase(UIConfigs.ID_TEAM_HULL_CITY))
		{
			fileName = fileName + "hull.txt";
			url = url+"hull";
		}
		else if (idClub.equalsIgnoreCase(UIConfigs.ID_TEAM_LEICESTER))
		{
			fileName = fileName + "leicester.txt";
			url = url+"leicester";
		}
		else if (idClub.equalsIgnoreCase(UIConfigs.ID_TEAM_LIVERPOOL))
		{
			fileName = fileName + "liverpool.txt";
			url = url+"liverpool";
		}
		else if (idClub.equalsIgnoreCase(UIConfigs.ID_TEAM_MAN_CITY))
		{
			fileName = fileName + "mancity.txt";
			url = url+"man-city";
		}
		else if (idClub.equalsIgnoreCase(UIConfigs.ID_TEAM_MAN_UTD))
		{
			fileName = fileName + "manutd.txt";
			url = url+"man-utd";
		}
		else if (idClub.equalsIgnoreCase(UIConfigs.ID_TEAM_NEWCASTLE))
		{
			fileName = fileName + "newcastle.txt";
			url = url+"newcastle";
		}
		else if (idClub.equalsIgnoreCase(UIConfigs.ID_TEAM_QPR))
		{
			fileName = fileName + "qpr.txt";
			url = url+"qpr";
		}
		else if (idClub.equalsIgnoreCase(UIConfigs.ID_TEAM_SOUTHAMPTON))
		{
			fileName = fileName + "southampton.txt";
			url = url+"southampton";
		}
		else if (idClub.equalsIgnoreCase(UIConfigs.ID_TEAM_STOKE))
		{
			fileName = fileName + "stoke.txt";
			url = url+"stoke";
		}
		else if (idClub.equalsIgnoreCase(UIConfigs.ID_TEAM_SUNDERLAND))
		{
			fileName = fileName + "sunderland.txt";
			url = url+"sunderland";
		}
		else if (idClub.equalsIgnoreCase(UIConfigs.ID_TEAM_SWANSEA))
		{
			fileName = fileName + "swansea.txt";
			url = url+"swansea";
		}
		else if (idClub.equalsIgnoreCase(UIConfigs.ID_TEAM_TOTTENHAM))
		{
			fileName = fileName + "tottenham.txt";
			// Here the profile path, spurs, differs from the asset name.
			url = url+"spurs";
		}
		else if (idClub.equalsIgnoreCase(UIConfigs.ID_TEAM_WEST_BROM))
		{
			fileName = fileName + "westbrom.txt";
			url = url+"west-brom";
		}
		else if (idClub.equalsIgnoreCase(UIConfigs.ID_TEAM_WEST_HAM))
		{
			fileName = fileName + "westham.txt";
			url = url+"west-ham";
		}
        try {
            is = assetManager.open(fileName);
            if( is != null ) 
            {

                // Create a buffered reader from the InputString
                InputStreamReader isReader = new InputStreamReader(is, "ISO-8859-1");
                // Bytes are decoded as ISO-8859-1, so each byte maps to exactly one character;
                // text saved in another encoding would show wrong accented characters.
                BufferedReader bfReader = new BufferedReader(isReader);

                // handle each line and display as needed...
                String line = "";
                String strInfo = "";
                // readLine strips line ends, so each line gets "\n" back: lines "A" and "B" give
                // "A\nB\n", with a trailing newline.
                while( (line = bfReader.readLine()) != null )
                {
                    strInfo += line +"\n";
                }
                // Closing the reader also closes the asset stream beneath it.
                bfReader.close();
                mLblInfo.setText(strInfo);
            }
        }catch (IOException e) 
        {
            // A read failure is only logged; the info label keeps the text it had from the layout.
            e.printStackTrace();
        }
	}
}
