/*
 * Runs one crossword level. onCreate reads the group and level numbers and the hint count from
 * stored preferences, then posts buildBoard so that it runs after layout has measured the game
 * area. buildBoard parses the level's JSON asset, lays out a grid of cell TextViews and selects
 * the first word. Taps on cells, the prev and next buttons and the letter buttons all go through
 * selectWord and fillCell, which share currentWord and currentCell as a cursor and save each typed
 * letter under a per-level key. checkAnswer scores the grid after every change; when every word
 * matches, it saves progress, clears the saved letters and offers the next level.
 */
package com.sylabex.asahotak.Feature;

import adcore.AdRequest;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.sylabex.app.asahotak.R;

import games.riddle.Preferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GameTTSActivity extends BaseActivity {
	private int gameWidth;
	private int gameHeight;
	private int cols;
	private int rows;
	/**
	 * Solution letter for each grid cell in row-major order; an empty string marks a blocked cell,
	 * which gets no background, no saved text and no click listener.
	 */
	private final List<String> cellArray = new ArrayList<>();
	/**
	 * For each word, the grid cell indices it covers in reading order; a word's position here is
	 * the same word index used in questionArray and answerArray.
	 */
	private final List<List<Integer>> indexArray = new ArrayList<>();
	private final List<String> questionArray = new ArrayList<>();
	private final List<String> answerArray = new ArrayList<>();
	/**
	 * For each cell, the comma-joined indices of the words that cross it, filled by buildBoard; a
	 * cell that belongs to no word stays null.
	 */
	private String[] cells;
	/**
	 * Index of the highlighted word, -1 until selectWord first runs; fillCell ignores input while
	 * it is -1.
	 */
	private int currentWord = -1;
	/**
	 * Frame child index of the cell under the cursor; it equals the cell's grid index because
	 * buildBoard adds exactly one child per cell, in order.
	 */
	private int currentCell;
	private TextView tvQuestion;
	private TextView letterButton1;
	private TextView letterButton2;
	private TextView letterButton3;
	private TextView letterButton4;
	private TextView letterButton5;
	private TextView letterButton6;
	private TextView letterButton7;
	private TextView letterButton8;
	private TextView letterButton9;
	private TextView letterButton10;
	private TextView percent;
	private TextView tvHelpCount;
	/**
	 * Set to 1 only when the win dialog's continue button starts the next level, and to 0 by the
	 * finish button.
	 */
	private int continueFlag = 0;
	/**
	 * Hints granted for finishing a level; they are added to the stored hint count.
	 */
	private int bonusLevel = 2;
	/**
	 * Remaining hints, read from and written to the "jumlah_koin" key.
	 */
	private int helpCount;
	/**
	 * Only the first hint request in this activity instance asks for confirmation; later requests
	 * spend a hint at once.
	 */
	private boolean firstHelp = true;
	/**
	 * Group index from the "indexTebak" extra; it prefixes the key that stores the level reached.
	 */
	private int levelNo = 0;
	/**
	 * Zero-based level, so the asset file, the score key and the on-screen label all use level+1.
	 */
	private int level;

	/**
	 * Counts the words whose every cell text equals the solution letter, ignoring case, then shows
	 * and stores the percentage. The level counts as won only when that count equals the word
	 * total saved by loadPuzzleFile. showUnfinishMessage is true only from the OK button, so the
	 * checks that run after each letter stay silent unless the level is won.
	 */
	private void checkAnswer(boolean showUnfinishMessage) {
		int totalSuccessWord=0;
		for(int k=0;k<indexArray.size();k++)
		{
			boolean success=true;
			for(int j=0;j<indexArray.get(k).size();j++)
			{
				ViewGroup viewGroup = findViewById(R.id.frame);
				TextView tv = (TextView) viewGroup.getChildAt(indexArray.get(k).get(j));
				if(!tv.getText().toString().equalsIgnoreCase(cellArray.get(indexArray.get(k).get(j))))
				{
					success=false;
				}
			}
			if(success)
				totalSuccessWord++;
		}
		// Integer division truncates the percentage: with 3 of 7 words right, 3*100/7 = 42, shown
		// as "42%".
		percent.setText(totalSuccessWord*100/indexArray.size()+"%");
		Preferences.putInt(getApplicationContext(), (level+1)+"_score_percent", totalSuccessWord*100/indexArray.size());
			
		// The total under "words_all"+level was stored when the puzzle loaded, so reaching it
		// means every word is correct.
		if(totalSuccessWord==Preferences.getInt(this, "words_all"+level, 0))
		{
			playSound(1);
			// Raising the stored level makes the next launch with the same indexTebak load the
			// following puzzle file.
			Preferences.putInt(getApplicationContext(), levelNo + "_level", level+1);
			Preferences.putInt(getApplicationContext(), "jumlah_koin", helpCount + bonusLevel);
			// Clears this level's saved letters so that a replay of it starts empty.
			for(int k=0;k<indexArray.size();k++)
			{
				for(int j=0;j<indexArray.get(k).size();j++)
				{
					Preferences.putString(this, level + "_cell_letter"+indexArray.get(k).get(j), "");
				}
			}
			final View dialogView = getLayoutInflater().inflate(R.layout.info, null);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setCancelable(false);
			dialog.setView(dialogView);
			// At level index 229 (shown as level 230) or above, the dialog only closes the
			// activity instead of starting another level.
			if(level+1>=230)
			{
				dialog.setPositiveButton("Selesai", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						playSound(0);
						continueFlag = 0;
						finish();
						overridePendingTransition(R.anim.none, R.anim.slide_out);
					}
				});
			}
			else
				{
				dialog.setPositiveButton("Lanjut", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						playSound(0);
						continueFlag = 1;
						// Relaunches this activity for the same group; its onCreate reads the
						// level just saved, so it opens the next puzzle.
						Intent intent = new Intent(GameTTSActivity.this,GameTTSActivity.class);
						intent.putExtra("indexTebak",levelNo);
						startActivity(intent);
						overridePendingTransition(R.anim.slide_in, R.anim.none);
						finish();
					}
				});}
			Dialog d = dialog.create();
			d.setCanceledOnTouchOutside(false);
			d.show();
			ImageView iv = dialogView.findViewById(R.id.ivIcon);
			iv.setImageResource(R.drawable.ic_win);
			TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
			tvTitle.setText("Berhasil");
			TextView tvSubtitle = dialogView.findViewById(R.id.tvSubtitle);
			tvSubtitle.setText("Kamu berhasil menyelesaikan level "+(level+1)+"\nBonus "+bonusLevel+" petunjuk");
			TextView tvWatchAdButton = dialogView.findViewById(R.id.btnWatchAd);
			tvWatchAdButton.setVisibility(View.GONE);
		}
		else	
		{
			// Automatic checks end here without showing a dialog.
			if(!showUnfinishMessage) return;
			
			final View dialogView = getLayoutInflater().inflate(R.layout.info, null);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setCancelable(false);
			dialog.setView(dialogView);

			dialog.setPositiveButton("OKE", (dialog1, which) -> {

			});
			Dialog d = dialog.create();
			d.setCanceledOnTouchOutside(false);
			d.show();
			ImageView iv = dialogView.findViewById(R.id.ivIcon);
			iv.setImageResource(R.drawable.ic_info2);
			TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
			tvTitle.setText("Belum selesai");
			TextView tvSubtitle = dialogView.findViewById(R.id.tvSubtitle);
			tvSubtitle.setText("Kamu belum berhasil, masih ada jawaban yang salah/kosong");
			TextView tvWatchAdButton = dialogView.findViewById(R.id.btnWatchAd);
			tvWatchAdButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Writes a letter into the cursor cell and saves it. It then moves the cursor to the next cell
	 * of the current word, marking the filled cell as selected and the new one as current; on the
	 * word's last cell the cursor stays put. It ends with a silent checkAnswer, so filling the
	 * last missing letter brings up the win dialog at once.
	 */
	private void fillCell(String letter) {
		if (currentWord != -1) {
			Preferences.putString(this, level + "_cell_letter"+currentCell, letter);

			ViewGroup viewGroup = findViewById(R.id.frame);
			TextView tv = (TextView) viewGroup.getChildAt(currentCell);
			tv.setText(letter);
			// For an empty letter the cursor first moves two positions back, so the forward step
			// below leaves it one cell before the cleared one. Example: in word [12,13,14] with
			// the cursor on 14, it goes back to 12 and then forward to 13.
			if(letter.equalsIgnoreCase(""))
				currentCell = indexArray.get(currentWord).get(indexArray.get(currentWord).indexOf(currentCell)-2);
			// Advances only while the cursor is not on the word's last cell.
			if (indexArray.get(currentWord).indexOf(currentCell)+1  < indexArray.get(currentWord).size()) {
				((ViewGroup) findViewById(R.id.frame)).getChildAt(currentCell).setBackgroundResource(R.drawable.cell_selected);
				((TextView) ((ViewGroup) findViewById(R.id.frame)).getChildAt(currentCell)).setTextColor(getResources().getColor(R.color.dc_black));

				currentCell = indexArray.get(currentWord).get(indexArray.get(currentWord).indexOf(currentCell) + 1);

				((ViewGroup) findViewById(R.id.frame)).getChildAt(currentCell).setBackgroundResource(R.drawable.cell_current);
				((TextView) ((ViewGroup) findViewById(R.id.frame)).getChildAt(currentCell)).setTextColor(getResources().getColor(R.color.dc_black));
			}
			checkAnswer(false);
		}
	}

	/**
	 * Reads the whole asset into one string, joining lines without separators, and parses it as a
	 * single JSON object. It then appends to the shared lists rather than replacing them. "words"
	 * holds one comma-separated string of cell indices per word; for example, "3,4,5" becomes [3,
	 * 4, 5].
	 */
	void loadPuzzleFile(String filename) throws IOException, JSONException {

		StringBuilder sb = new StringBuilder();
		InputStream is = getAssets().open(filename);
		BufferedReader br = new BufferedReader
				(new InputStreamReader(is));
		String line;

		while ((line = br.readLine()) != null) {
			sb.append(line);
		}
		br.close();
		JSONObject jsonObject = new JSONObject(sb.toString());
		//load mapSize
		cols = jsonObject.getInt("cols");
		rows = jsonObject.getInt("rows");
		//load arrays
		for (int i = 0; i < jsonObject.getJSONArray("cells").length(); i++) {
			cellArray.add(jsonObject.getJSONArray("cells").getString(i));
		}
		for (int i = 0; i < jsonObject.getJSONArray("questions").length(); i++) {
			questionArray.add(jsonObject.getJSONArray("questions").getString(i));
		}
		for (int i = 0; i < jsonObject.getJSONArray("answers").length(); i++) {
			answerArray.add(jsonObject.getJSONArray("answers").getString(i));
		}
		for (int i = 0; i < jsonObject.getJSONArray("words").length(); i++) {
			String[] cellIndices = jsonObject.getJSONArray("words").getString(i).split(",");
			List<Integer> wordCells = new ArrayList<>();
			for (int j = 0; j < cellIndices.length; j++) {
				wordCells.add(Integer.parseInt(cellIndices[j]));
			}
			indexArray.add(wordCells);
		}
		// Saves the word count that checkAnswer compares against to decide a win.
		Preferences.putInt(this, "words_all"+level, indexArray.size());
	}

	/**
	 * Loads the puzzle, sizes the cells to whole pixels, records which words cross each cell and
	 * adds one TextView per cell to the frame. If loading fails, it shows a toast and returns
	 * before adding any cell, so currentWord stays -1.
	 */
	void buildBoard() {
		try {
			// Level index 0 reads "tts/1.txt".
			loadPuzzleFile("tts/" + (level+1) + ".txt");
		} catch (IOException ioException) {

			Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
			return;
		} catch (JSONException jsonException) {
			Toast.makeText(getApplicationContext(), "" + jsonException.getMessage(), Toast.LENGTH_LONG).show();
			return;
		}
		int x = 0;
		int y = 0;

		// These sizes are known only after layout, which is why onCreate posts this method instead
		// of calling it directly.
		gameWidth = findViewById(R.id.game).getWidth();
		gameHeight = findViewById(R.id.game).getHeight();

		// Integer division keeps cells whole: a 1000-pixel-wide game with 13 columns gives
		// 76-pixel cells, and the frame shrinks to 988 so no column is partial.
		int width = gameWidth / cols;
		int height = gameHeight / rows;
		findViewById(R.id.frame).getLayoutParams().width = cols * width;
		findViewById(R.id.frame).getLayoutParams().height = rows * height;
		// each cell lists the indices of the words that pass through it, comma-separated
		cells = new String[cols * rows];
		for (int i = 0; i < indexArray.size(); i++) {
			for (int j = 0; j < indexArray.get(i).size(); j++) {
				if (cells[indexArray.get(i).get(j)] == null)
					cells[indexArray.get(i).get(j)] = String.valueOf(i);
				else
					cells[indexArray.get(i).get(j)] = cells[indexArray.get(i).get(j)] + "," + String.valueOf(i);
			}
		}
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/nunito_regular.ttf");
		// Cells are added row by row; x and y track the column and row, so child i sits at column
		// i % cols and row i / cols.
		for (int i = 0; i < cols * rows; i++) {

			TextView tv = new TextView(this);
			tv.setTextColor(getResources().getColor(R.color.dc_black));
			tv.setTypeface(typeface);
			tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			tv.setGravity(Gravity.CENTER);
			ViewGroup.LayoutParams textViewLayoutParams = new ViewGroup.LayoutParams(width, height);
			tv.setLayoutParams(textViewLayoutParams);
			if (!cellArray.get(i).equals("")) {
				tv.setText(Preferences.getString(this, level + "_cell_letter" + i, ""));
				tv.setBackgroundResource(R.drawable.cell_default);
				// The tag lists the crossing word indices and then the cell's own index; for
				// example, "2,5,17" is cell 17, which lies on words 2 and 5.
				tv.setTag(cells[i] + "," + i);
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The last tag part is the cell index. With more than two parts the cell
						// crosses at least two words, and each tap toggles between the first two:
						// if tagParts[0] is already selected, the second word is chosen.
						String[] tagParts = view.getTag().toString().split(",");
						currentCell = Integer.parseInt(tagParts[tagParts.length - 1]);
						if (tagParts.length > 2) {
							if (currentWord == Integer.valueOf(tagParts[0]))
								selectWord(Integer.valueOf(tagParts[1]));
							else
								selectWord(Integer.valueOf(tagParts[0]));
						}
						else
							selectWord(Integer.valueOf(tagParts[0]));
					}
				});
			}
			// Text size is 65% of the larger cell side, in pixels.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(width, height) * 0.65f);
			tv.setX(x * width);
			tv.setY(y * height);
			((ViewGroup) findViewById(R.id.frame)).addView(tv);
			x++;
			if (x == cols) {
				x = 0;
				y++;
			}
		}
		// Puts the cursor on word 0's first cell before selectWord highlights it.
		currentCell = indexArray.get(0).get(0);
		selectWord(0);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	/**
	 * Dispatches on the view id. A view that is none of the named buttons and not the hint button
	 * is treated as a letter button, and its text is typed into the cursor cell.
	 */
	public void onClick(View view) {
		// prev and next work out the new index on this copy, because selectWord still needs the
		// old currentWord to un-highlight that word.
		int localCurrentWord = currentWord;
		if (view.getId() == R.id.ibShareWithFriends) {
			playSound(0);
			view.startAnimation(AnimationUtils.loadAnimation(GameTTSActivity.this, R.anim.shake2));

			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			// The shared text gives the current question and the answer's length, but not the
			// answer itself.
			sendIntent.putExtra(Intent.EXTRA_TEXT, "Game " + getString(R.string.app_name) + "\n" +
					"Pertanyaan : " + questionArray.get(localCurrentWord) + ". " +
					"Jawabannya " + answerArray.get(localCurrentWord).length() + " huruf. Kira-kira apa ya? " +
					"mungkin kamu tahu...\n" +
					"https://play.google.com/store/apps/details?id=com.example.wordgame&hl=id");
			startActivityForResult(Intent.createChooser(sendIntent, "Tanya teman lewat"), 1);
		} else if (view.getId() == R.id.ibPrev) {
			playSound(0);
			view.startAnimation(AnimationUtils.loadAnimation(GameTTSActivity.this, R.anim.shake));
			// Wraps from the first word to the last. currentCell is set to the word's first cell
			// before selectWord, because selectWord marks currentCell as current.
			localCurrentWord--;
			if (localCurrentWord <= -1)
				localCurrentWord = answerArray.size() - 1;
			currentCell = indexArray.get(localCurrentWord).get(0);
			selectWord(localCurrentWord);
		} else if (view.getId() == R.id.ibNext) {
			playSound(0);
			view.startAnimation(AnimationUtils.loadAnimation(GameTTSActivity.this, R.anim.shake));
			// Wraps from the last word back to word 0.
			localCurrentWord++;
			if (localCurrentWord >= answerArray.size())
				localCurrentWord = 0;
			currentCell = indexArray.get(localCurrentWord).get(0);
			selectWord(localCurrentWord);

		} else if (view.getId() == R.id.ibBackspace) {
			playSound(0);
			view.startAnimation(AnimationUtils.loadAnimation(GameTTSActivity.this, R.anim.shake2));
			try {
				// Clears the letter both in storage and on screen before the cursor moves.
				Preferences.putString(this, level + "_cell_letter"+currentCell, "");

				ViewGroup viewGroup = findViewById(R.id.frame);
				TextView tv = (TextView) viewGroup.getChildAt(currentCell);
				tv.setText("");
				// Moves the cursor one cell back within the word; on the first cell it stays there
				// after clearing the letter.
				currentCell = indexArray.get(currentWord).get(Math.max(indexArray.get(currentWord).indexOf(currentCell)-1, 0));

				// Repaints the whole word as selected and then marks the new cursor cell, so no
				// other cell keeps the current highlight.
				for(int k=0;k<indexArray.get(currentWord).size();k++)
					((ViewGroup) findViewById(R.id.frame)).getChildAt(indexArray.get(currentWord).get(k)).setBackgroundResource(R.drawable.cell_selected);
				((TextView) ((ViewGroup) findViewById(R.id.frame)).getChildAt(currentCell)).setTextColor(getResources().getColor(R.color.dc_white));
				((ViewGroup) findViewById(R.id.frame)).getChildAt(currentCell).setBackgroundResource(R.drawable.cell_current);
				checkAnswer(false);
			}
			catch(Exception e)
			{
				// Any exception here, for example from indexArray.get(-1) while no word is
				// selected, is printed and the tap is otherwise ignored.
				e.printStackTrace();
			}

		} else if (view.getId() == R.id.ibOk) {
			playSound(0);
			view.startAnimation(AnimationUtils.loadAnimation(GameTTSActivity.this, R.anim.shake2));
			// The only path that can show the "not finished" dialog.
			checkAnswer(true);
		}
		else {
			int id = view.getId();
			playSound(0);
			if (id == R.id.llHelp) {
				view.startAnimation(AnimationUtils.loadAnimation(GameTTSActivity.this, R.anim.shake2));
				// The hint letter is the answer character at the cursor's position in the word. If
				// the cell already shows it (ignoring case), the cell just shakes and no hint is
				// spent.
				int hintIndex = indexArray.get(currentWord).indexOf(currentCell);
				final String hintLetter = "" + answerArray.get(currentWord).charAt(hintIndex);
				ViewGroup viewGroup = findViewById(R.id.frame);
				TextView tv = (TextView) viewGroup.getChildAt(currentCell);
				if (hintLetter.equalsIgnoreCase("" + tv.getText())) {
					Animation shake = AnimationUtils.loadAnimation(GameTTSActivity.this, R.anim.shake);
					((ViewGroup) findViewById(R.id.frame)).getChildAt(currentCell).startAnimation(shake);
					return;
				}
				// With hints left, the first request waits for the dialog's yes button before
				// spending one; later requests spend one at once. Each spend saves the new count
				// and fills the cell through fillCell, so the cursor also advances.
				if (helpCount > 0) {
					if (firstHelp) {
						firstHelp = false;

						final View dialogView = getLayoutInflater().inflate(R.layout.info, null);
						AlertDialog.Builder dialog = new AlertDialog.Builder(this);
						dialog.setCancelable(false);
						dialog.setView(dialogView);

						dialog.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								helpCount--;
								tvHelpCount.setText("" + helpCount);
								Preferences.putInt(getApplicationContext(), "jumlah_koin", helpCount);
								fillCell(hintLetter);
							}
						});

						dialog.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
							}

						});
						Dialog d = dialog.create();
						d.setCanceledOnTouchOutside(false);
						d.show();
						ImageView iv = dialogView.findViewById(R.id.ivIcon);
						iv.setImageResource(R.drawable.ic_info2);
						TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
						tvTitle.setText("Petunjuk");
						TextView tvSubtitle = dialogView.findViewById(R.id.tvSubtitle);
						tvSubtitle.setText("Setiap kamu meminta petunjuk, 1 huruf yang benar akan terbuka. Kamu hanya bisa meminta " + helpCount + " petunjuk di TTS " + (level + 1) + ". Mau minta petunjuk?");
						TextView tvWatchAdButton = dialogView.findViewById(R.id.btnWatchAd);
						tvWatchAdButton.setVisibility(View.GONE);
					} else {
						helpCount--;
						tvHelpCount.setText("" + helpCount);
						Preferences.putInt(getApplicationContext(), "jumlah_koin", helpCount);
						fillCell(hintLetter);
					}

				} else {
					final View dialogView = getLayoutInflater().inflate(R.layout.info, null);
					AlertDialog.Builder dialog = new AlertDialog.Builder(this);
					dialog.setCancelable(false);
					dialog.setView(dialogView);

					dialog.setPositiveButton("Tutup", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {

						}
					});
					Dialog d = dialog.create();
					d.setCanceledOnTouchOutside(false);
					d.show();
					ImageView iv = dialogView.findViewById(R.id.ivIcon);
					iv.setImageResource(R.drawable.ic_info2);
					TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
					tvTitle.setText("Petunjuk Habis");
					TextView tvSubtitle = dialogView.findViewById(R.id.tvSubtitle);
					tvSubtitle.setText("Kamu tidak memiliki petunjuk");
					TextView tvWatchAdButton = dialogView.findViewById(R.id.btnWatchAd);
					tvWatchAdButton.setVisibility(View.GONE);
					tvWatchAdButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
						}

					});
				}
			} else {
				view.startAnimation(AnimationUtils.loadAnimation(GameTTSActivity.this, R.anim.shake2));
				// The tapped button's text, uppercase as set by selectWord, becomes the cell's
				// letter.
				fillCell(((TextView) view).getText().toString());
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tts);
		setExitDialogEnabled(false);

		// Without stored values, the group defaults to 0, the level to 0 and the hint count to 10.
		levelNo = getIntent().getIntExtra("indexTebak", 0);
		level = Preferences.getInt(getApplicationContext(), levelNo + "_level", 0);
		helpCount = Preferences.getInt(getApplicationContext(), "jumlah_koin", 10);

		tvQuestion = findViewById(R.id.tvQuestion);
		letterButton1 = findViewById(R.id.tv1);
		letterButton2 = findViewById(R.id.tv2);
		letterButton3 = findViewById(R.id.tv3);
		letterButton4 = findViewById(R.id.tv4);
		letterButton5 = findViewById(R.id.tv5);
		letterButton6 = findViewById(R.id.tv6);
		letterButton7 = findViewById(R.id.tv7);
		letterButton8 = findViewById(R.id.tv8);
		letterButton9 = findViewById(R.id.tv9);
		letterButton10 = findViewById(R.id.tv10);

		TextView tvTitle = findViewById(R.id.tvTitle);
		tvTitle.setText("Teka Teki Silang");

		TextView tvLevel = findViewById(R.id.tvLevel);
		tvLevel.setText("Level " + (level + 1));

		percent = findViewById(R.id.tvPercent);
		// Shows this level's stored percentage before the board is built.
		percent.setText(Preferences.getInt(getApplicationContext(), (level+1)+"_score_percent",0)+"%");

		tvHelpCount = findViewById(R.id.tvHelpCount);
		tvHelpCount.setText(helpCount + "");
		
		// Posting to the root view delays buildBoard until after the first layout pass, when the
		// game view has a measured size.
		findViewById(R.id.rlRoot).post(new Runnable() {
			@Override
			public void run() {
				GameTTSActivity.this.buildBoard();
			}
		});

		AdRequest adRequest = new AdRequest.a_2().g();
		AdView mAdView = findViewById(R.id.adView);
		mAdView.b(adRequest);

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		// The banner height depends on the screen height in dp; for example, 1920 px at density 3
		// is 640 dp, which falls in the second band.
		float density = getResources().getDisplayMetrics().density;
		float dpHeight = outMetrics.heightPixels / density;
		int bannerHeight;
		if (dpHeight <= 400) {
			bannerHeight = getResources().getDimensionPixelSize(R.dimen.banner_height_1);
		} else if (dpHeight <= 720) {
			bannerHeight = getResources().getDimensionPixelSize(R.dimen.banner_height_2);
		} else if (dpHeight > 720) {
			bannerHeight = getResources().getDimensionPixelSize(R.dimen.banner_height_3);
		} else {
			bannerHeight = getResources().getDimensionPixelSize(R.dimen.banner_height_1);
		}
		mAdView.getLayoutParams().height = bannerHeight;
	}

	/**
	 * Resets the previous word's cells to the default look, highlights every cell of the new word
	 * and marks currentCell as current, so callers set currentCell first. It then shows the
	 * question and places the answer's letters on the buttons.
	 */
	void selectWord(int wordIndex) {
		if (currentWord != -1) {
			for (int j = 0; j < indexArray.get(currentWord).size(); j++) {
				((TextView) ((ViewGroup) findViewById(R.id.frame)).getChildAt((indexArray.get(currentWord).get(j)))).setTextColor(getResources().getColor(R.color.dc_black));
				((ViewGroup) findViewById(R.id.frame)).getChildAt((indexArray.get(currentWord).get(j))).setBackgroundResource(R.drawable.cell_default);
			}
		}
		currentWord = wordIndex;
		for (int j = 0; j < indexArray.get(currentWord).size(); j++) {
			((ViewGroup) findViewById(R.id.frame)).getChildAt((indexArray.get(currentWord).get(j))).setBackgroundResource(R.drawable.cell_selected);
		}

		((TextView) ((ViewGroup) findViewById(R.id.frame)).getChildAt(currentCell)).setTextColor(getResources().getColor(R.color.dc_white));
		((ViewGroup) findViewById(R.id.frame)).getChildAt(currentCell).setBackgroundResource(R.drawable.cell_current);

		tvQuestion.setText("" + questionArray.get(currentWord));

		// scatter the answer's letters over the ten letter buttons in random order
		Random r = new Random();
		ArrayList<Integer> usedButtons = new ArrayList<>();
		int count = 0;
		while (usedButtons.size() < answerArray.get(wordIndex).length()) {
			int k = r.nextInt(10);
			if (!usedButtons.contains(k)) {
				usedButtons.add(k);
				if (k == 0) {
					letterButton1.setText("" + String.valueOf(answerArray.get(wordIndex).charAt(count)).toUpperCase());
				} else if (k == 1) {
					letterButton2.setText("" + String.valueOf(answerArray.get(wordIndex).charAt(count)).toUpperCase());
				} else if (k == 2) {
					letterButton3.setText("" + String.valueOf(answerArray.get(wordIndex).charAt(count)).toUpperCase());
				} else if (k == 3) {
					letterButton4.setText("" + String.valueOf(answerArray.get(wordIndex).charAt(count)).toUpperCase());
				} else if (k == 4) {
					letterButton5.setText("" + String.valueOf(answerArray.get(wordIndex).charAt(count)).toUpperCase());
				} else if (k == 5) {
					letterButton6.setText("" + String.valueOf(answerArray.get(wordIndex).charAt(count)).toUpperCase());
				} else if (k == 6) {
					letterButton7.setText("" + String.valueOf(answerArray.get(wordIndex).charAt(count)).toUpperCase());
				} else if (k == 7) {
					letterButton8.setText("" + String.valueOf(answerArray.get(wordIndex).charAt(count)).toUpperCase());
				} else if (k == 8) {
					letterButton9.setText("" + String.valueOf(answerArray.get(wordIndex).charAt(count)).toUpperCase());
				} else {
					letterButton10.setText("" + String.valueOf(answerArray.get(wordIndex).charAt(count)).toUpperCase());
				}
				count++;
			}
		}
	}
}
