package data;

/**
 * Colours menu rows whose layout depends on game.stepSize and game.mapCol. Nothing is returned.
 * The colour is written to game.screen.subState, so a caller has to read that field after each
 * call, before the next call overwrites it.
 */
public final class MenuRenderer {

	private GameScreen game;

	// Picks the colour of menu row "index": fixed rows get 0x99FF, flagged rows white when set, grey when not.
	private void applyIndexColor(int index){
      // For stepSize s and mapCol c, both 1 to 6, every block below follows one layout. Row 0 is
      // fixed. Rows 1..s take flagGg, flagHh, flagIi, flagJj, flagKk, flagLl in that order. Rows
      // s+1 and s+2 are fixed. Rows s+3..s+2+c take flagMm, flagNn, flagOo, flagPp, flagQq, flagRr
      // in that order. That gives s+c+3 rows. An index outside 0..s+c+2 sets nothing, so subState
      // keeps whatever the previous call left in it. This block is s=1, c=1: five rows, with
      // flagMm on row 4.
      if (game.stepSize==1 && game.mapCol==1){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        // The fixed pair always sits right after the last row of the first flag group, so its
        // position moves with stepSize: rows 2-3 here, rows 7-8 when stepSize is 6.
        if (index==2 || index==3){
          game.screen.subState = 0x000099FF; 
        }
        if (index==4){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        // Returning stops the stepSize-only blocks at the end from running as well. Those blocks
        // set rows 0..s to the same values, so the result is the same today. Without the return,
        // any change made there would also leak into these cases.
        return;
      }
      // s=2, c=1, six rows: flagGg and flagHh on rows 1-2, fixed on 3-4, flagMm on 5.
      if (game.stepSize==2 && game.mapCol==1){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3 || index==4){
          game.screen.subState = 0x000099FF; 
        }
        if (index==5){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=3, c=1, seven rows: flags on 1-3, fixed on 4-5, flagMm on 6.
      if (game.stepSize==3 && game.mapCol==1){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4 || index==5){
          game.screen.subState = 0x000099FF; 
        }
        if (index==6){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=4, c=1, eight rows: flags on 1-4, fixed on 5-6, flagMm on 7.
      if (game.stepSize==4 && game.mapCol==1){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4){
          if(game.flagJj){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5 || index==6){
          game.screen.subState = 0x000099FF; 
        }
        if (index==7){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=5, c=1, nine rows: flags on 1-5, fixed on 6-7, flagMm on 8.
      if (game.stepSize==5 && game.mapCol==1){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4){
          if(game.flagJj){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5){
          if(game.flagKk){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6 || index==7){
          game.screen.subState = 0x000099FF; 
        }
        if (index==8){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=6, c=1, ten rows: flagGg to flagLl on 1-6, fixed on 7-8, flagMm on 9.
      if (game.stepSize==6 && game.mapCol==1){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4){
          if(game.flagJj){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5){
          if(game.flagKk){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6){
          if(game.flagLl){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==7 || index==8){
          game.screen.subState = 0x000099FF; 
        }
        if (index==9){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // From mapCol 2 on, flagNn follows flagMm on the next row. s=1, c=2, six rows: flagGg on 1,
      // fixed on 2-3, flagMm and flagNn on 4-5.
      if (game.stepSize==1 && game.mapCol==2){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2 || index==3){
          game.screen.subState = 0x000099FF; 
        }
        if (index==4){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=2, c=2, seven rows: flags on 1-2, fixed on 3-4, flagMm and flagNn on 5-6.
      if (game.stepSize==2 && game.mapCol==2){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3 || index==4){
          game.screen.subState = 0x000099FF; 
        }
        if (index==5){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=3, c=2, eight rows: flags on 1-3, fixed on 4-5, second group on 6-7. Index 8 leaves
      // subState unchanged.
      if (game.stepSize==3 && game.mapCol==2){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4 || index==5){
          game.screen.subState = 0x000099FF; 
        }
        if (index==6){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==7){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=4, c=2, nine rows: flags on 1-4, fixed on 5-6, second group on 7-8.
      if (game.stepSize==4 && game.mapCol==2){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4){
          if(game.flagJj){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5 || index==6){
          game.screen.subState = 0x000099FF; 
        }
        if (index==7){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==8){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=5, c=2, ten rows: flags on 1-5, fixed on 6-7, second group on 8-9.
      if (game.stepSize==5 && game.mapCol==2){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4){
          if(game.flagJj){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5){
          if(game.flagKk){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6 || index==7){
          game.screen.subState = 0x000099FF; 
        }
        if (index==8){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==9){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=6, c=2, eleven rows: flags on 1-6, fixed on 7-8, second group on 9-10.
      if (game.stepSize==6 && game.mapCol==2){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4){
          if(game.flagJj){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5){
          if(game.flagKk){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6){
          if(game.flagLl){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==7 || index==8){
          game.screen.subState = 0x000099FF; 
        }
        if (index==9){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==10){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // From mapCol 3 on, flagOo joins the second group. s=1, c=3, seven rows: flagGg on 1, fixed
      // on 2-3, flagMm to flagOo on 4-6.
      if (game.stepSize==1 && game.mapCol==3){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2 || index==3){
          game.screen.subState = 0x000099FF; 
        }
        if (index==4){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=2, c=3, eight rows: flags on 1-2, fixed on 3-4, second group on 5-7.
      if (game.stepSize==2 && game.mapCol==3){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3 || index==4){
          game.screen.subState = 0x000099FF; 
        }
        if (index==5){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==7){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=3, c=3, nine rows: flags on 1-3, fixed on 4-5, second group on 6-8.
      if (game.stepSize==3 && game.mapCol==3){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4 || index==5){
          game.screen.subState = 0x000099FF; 
        }
        if (index==6){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==7){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==8){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=4, c=3, ten rows: flags on 1-4, fixed on 5-6, second group on 7-9.
      if (game.stepSize==4 && game.mapCol==3){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4){
          if(game.flagJj){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5 || index==6){
          game.screen.subState = 0x000099FF; 
        }
        if (index==7){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==8){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==9){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=5, c=3, eleven rows: flags on 1-5, fixed on 6-7, second group on 8-10.
      if (game.stepSize==5 && game.mapCol==3){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4){
          if(game.flagJj){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5){
          if(game.flagKk){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6 || index==7){
          game.screen.subState = 0x000099FF; 
        }
        if (index==8){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==9){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==10){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=6, c=3, twelve rows: flags on 1-6, fixed on 7-8, second group on 9-11.
      if (game.stepSize==6 && game.mapCol==3){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4){
          if(game.flagJj){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5){
          if(game.flagKk){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6){
          if(game.flagLl){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==7 || index==8){
          game.screen.subState = 0x000099FF; 
        }
        if (index==9){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==10){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==11){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // From mapCol 4 on, flagPp joins the second group. s=1, c=4, eight rows: flagGg on 1, fixed
      // on 2-3, flagMm to flagPp on 4-7.
      if (game.stepSize==1 && game.mapCol==4){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2 || index==3){
          game.screen.subState = 0x000099FF; 
        }
        if (index==4){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==7){
          if(game.flagPp){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=2, c=4, nine rows: flags on 1-2, fixed on 3-4, second group on 5-8.
      if (game.stepSize==2 && game.mapCol==4){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3 || index==4){
          game.screen.subState = 0x000099FF; 
        }
        if (index==5){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==7){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==8){
          if(game.flagPp){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=3, c=4, ten rows: flags on 1-3, fixed on 4-5, second group on 6-9.
      if (game.stepSize==3 && game.mapCol==4){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4 || index==5){
          game.screen.subState = 0x000099FF; 
        }
        if (index==6){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==7){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==8){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==9){
          if(game.flagPp){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=4, c=4, eleven rows: flags on 1-4, fixed on 5-6, second group on 7-10.
      if (game.stepSize==4 && game.mapCol==4){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4){
          if(game.flagJj){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5 || index==6){
          game.screen.subState = 0x000099FF; 
        }
        if (index==7){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==8){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==9){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==10){
          if(game.flagPp){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=5, c=4, twelve rows: flags on 1-5, fixed on 6-7, second group on 8-11.
      if (game.stepSize==5 && game.mapCol==4){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4){
          if(game.flagJj){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5){
          if(game.flagKk){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6 || index==7){
          game.screen.subState = 0x000099FF; 
        }
        if (index==8){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==9){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==10){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==11){
          if(game.flagPp){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=6, c=4, thirteen rows: flags on 1-6, fixed on 7-8, second group on 9-12.
      if (game.stepSize==6 && game.mapCol==4){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4){
          if(game.flagJj){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5){
          if(game.flagKk){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6){
          if(game.flagLl){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==7 || index==8){
          game.screen.subState = 0x000099FF; 
        }
        if (index==9){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==10){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==11){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==12){
          if(game.flagPp){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // From mapCol 5 on, flagQq joins the second group. s=1, c=5, nine rows: flagGg on 1, fixed
      // on 2-3, flagMm to flagQq on 4-8.
      if (game.stepSize==1 && game.mapCol==5){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2 || index==3){
          game.screen.subState = 0x000099FF; 
        }
        if (index==4){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==7){
          if(game.flagPp){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==8){
          if(game.flagQq){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=2, c=5, ten rows: flags on 1-2, fixed on 3-4, second group on 5-9.
      if (game.stepSize==2 && game.mapCol==5){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3 || index==4){
          game.screen.subState = 0x000099FF; 
        }
        if (index==5){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==7){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==8){
          if(game.flagPp){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==9){
          if(game.flagQq){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=3, c=5, eleven rows: flags on 1-3, fixed on 4-5, second group on 6-10.
      if (game.stepSize==3 && game.mapCol==5){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4 || index==5){
          game.screen.subState = 0x000099FF; 
        }
        if (index==6){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==7){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==8){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==9){
          if(game.flagPp){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==10){
          if(game.flagQq){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=4, c=5, twelve rows: flags on 1-4, fixed on 5-6, second group on 7-11.
      if (game.stepSize==4 && game.mapCol==5){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4){
          if(game.flagJj){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5 || index==6){
          game.screen.subState = 0x000099FF; 
        }
        if (index==7){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==8){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==9){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==10){
          if(game.flagPp){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==11){
          if(game.flagQq){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=5, c=5, thirteen rows: flags on 1-5, fixed on 6-7, second group on 8-12.
      if (game.stepSize==5 && game.mapCol==5){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4){
          if(game.flagJj){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5){
          if(game.flagKk){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6 || index==7){
          game.screen.subState = 0x000099FF; 
        }
        if (index==8){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==9){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==10){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==11){
          if(game.flagPp){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==12){
          if(game.flagQq){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=6, c=5, fourteen rows: flags on 1-6, fixed on 7-8, second group on 9-13.
      if (game.stepSize==6 && game.mapCol==5){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4){
          if(game.flagJj){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5){
          if(game.flagKk){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6){
          if(game.flagLl){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==7 || index==8){
          game.screen.subState = 0x000099FF; 
        }
        if (index==9){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==10){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==11){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==12){
          if(game.flagPp){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==13){
          if(game.flagQq){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // mapCol 6 adds flagRr as the last row. s=1, c=6, ten rows: flagGg on 1, fixed on 2-3,
      // flagMm to flagRr on 4-9.
      if (game.stepSize==1 && game.mapCol==6){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2 || index==3){
          game.screen.subState = 0x000099FF; 
        }
        if (index==4){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==7){
          if(game.flagPp){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==8){
          if(game.flagQq){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==9){
          if(game.flagRr){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=2, c=6, eleven rows: flags on 1-2, fixed on 3-4, second group on 5-10.
      if (game.stepSize==2 && game.mapCol==6){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3 || index==4){
          game.screen.subState = 0x000099FF; 
        }
        if (index==5){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==7){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==8){
          if(game.flagPp){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==9){
          if(game.flagQq){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==10){
          if(game.flagRr){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=3, c=6, twelve rows: flags on 1-3, fixed on 4-5, second group on 6-11.
      if (game.stepSize==3 && game.mapCol==6){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4 || index==5){
          game.screen.subState = 0x000099FF; 
        }
        if (index==6){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==7){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==8){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==9){
          if(game.flagPp){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==10){
          if(game.flagQq){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==11){
          if(game.flagRr){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=4, c=6, thirteen rows: flags on 1-4, fixed on 5-6, second group on 7-12.
      if (game.stepSize==4 && game.mapCol==6){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4){
          if(game.flagJj){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5 || index==6){
          game.screen.subState = 0x000099FF; 
        }
        if (index==7){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==8){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==9){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==10){
          if(game.flagPp){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==11){
          if(game.flagQq){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==12){
          if(game.flagRr){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=5, c=6, fourteen rows: flags on 1-5, fixed on 6-7, second group on 8-13.
      if (game.stepSize==5 && game.mapCol==6){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4){
          if(game.flagJj){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5){
          if(game.flagKk){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6 || index==7){
          game.screen.subState = 0x000099FF; 
        }
        if (index==8){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==9){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==10){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==11){
          if(game.flagPp){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==12){
          if(game.flagQq){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==13){
          if(game.flagRr){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // s=6, c=6 is the largest layout, fifteen rows: flagGg to flagLl on 1-6, fixed on 7-8,
      // flagMm to flagRr on 9-14. No index above 14 is ever coloured by this method.
      if (game.stepSize==6 && game.mapCol==6){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4){
          if(game.flagJj){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5){
          if(game.flagKk){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6){
          if(game.flagLl){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==7 || index==8){
          game.screen.subState = 0x000099FF; 
        }
        if (index==9){
          if(game.flagMm){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==10){
          if(game.flagNn){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==11){
          if(game.flagOo){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==12){
          if(game.flagPp){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==13){
          if(game.flagQq){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==14){
          if(game.flagRr){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // Reached only when mapCol is outside 1 to 6. These blocks test stepSize alone, so they must
      // stay after every mapCol block. Moved earlier, they would catch all mapCol values, and rows
      // from s+1 on would never be coloured. In this case only rows 0..s exist: there is no fixed
      // pair and no second flag group. If stepSize is outside 1 to 6, no block matches and
      // subState is left unchanged for every index. This block covers rows 0 and 1.
      if (game.stepSize==1){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // Rows 0 to 2; any other index leaves subState unchanged.
      if (game.stepSize==2){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // Rows 0 to 3, with flagGg, flagHh and flagIi on rows 1-3.
      if (game.stepSize==3){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // Rows 0 to 4, with flagGg to flagJj on rows 1-4.
      if (game.stepSize==4){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4){
          if(game.flagJj){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // Rows 0 to 5, with flagGg to flagKk on rows 1-5.
      if (game.stepSize==5){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4){
          if(game.flagJj){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5){
          if(game.flagKk){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
      // Rows 0 to 6, with flagGg to flagLl on rows 1-6. A stepSize above 6 falls past this block,
      // and the method returns having set nothing.
      if (game.stepSize==6){
        if (index==0){
          game.screen.subState = 0x000099FF; 
        }
        if (index==1){
          if(game.flagGg){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==2){
          if(game.flagHh){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==3){
          if(game.flagIi){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==4){
          if(game.flagJj){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==5){
          if(game.flagKk){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        if (index==6){
          if(game.flagLl){game.screen.subState = 0x00FFFFFF;}else{game.screen.subState = 0x00949494; } 
        }
        return;
      }
    }

}
