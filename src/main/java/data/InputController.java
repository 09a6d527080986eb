/*
 * Turns the key bitmask state.pressedKeys and the touch code state.touch.action into changes on
 * the shared GameScreen, with separate handlers for list and page scrolling, tab switching, the
 * main menu, settings, the wardrobe, paged text and a popup that finishes crafting. Each handler
 * reads fields such as phase, actionState and openMenuPage to decide what an input means, writes
 * its results back into state and usually ends by setting redraw or calling clearInput. The
 * command bar works in two steps: handleCommandBar rebuilds state.commands from the cells around
 * the player (an offset of 180 is treated as one row) or from the selected list entry, and
 * handleCommandSelect then acts on commands[commandIndex]. The private flags handled, matchFound,
 * pendingAction and nextState carry decisions between those builders, the selection handler and
 * handlePopup, so those calls depend on running in that order.
 */
package data;

/*
 * This class is responsible for handling the input controls for the game
 * 按键控制类，具体操作的实现和状态
 */

public final class InputController {

    /**
     * The only link to game state: every handler reads its input from this object and writes its
     * results back into it.
     */
    private GameScreen state;// 需要改变的状态所在的画面
    /**
     * Read only in the up branch of stepUpDown. While it is true, up input still resets the phase
     * 1, 5 and 8 timers and sets upPressed, but pos comes back unchanged. Down input is not
     * affected by it.
     */
    private boolean upStepLocked = false;
    /**
     * Cleared at the start of buildSceneCommands and set by a successful nearby scan.
     * addMiniGameCommand reads it for code 81.
     */
    private boolean matchFound = false;// 周围是否找到了可交互的物体
    /**
     * Walks the ids the nearby scans look for. Starting at 4, the step rules at the end of each
     * loop pass give 4, then 41 to 54, then 61, 62 and 63; after 63 it becomes 64 and the loop
     * stops, so eighteen ids are tried per scan. A cell matches id n when it holds n + 1, so the
     * occupant values looked for are 5, 42 to 55 and 62 to 64.
     */
    private int scanIndex = 4;// 扫描周围物体时当前的物体编号
    /**
     * Tells addObjectCommands whether the faced spot already has a command. The water and shore
     * checks and the nearby scans set it to true before their call, the event checks and the
     * faced-cell loop set it to false, and the item lookups set it to true on a match. Fallbacks
     * such as the examine entry are added only while it is false.
     */
    private boolean handled = false;// 当前物体是否已经添加了命令
    /**
     * Scratch copy of the inventoryTypes entry compared in the current loop pass of
     * addObjectCommands or addItemCommands; its value matters only inside those loops.
     */
    private byte checkedItemType;// 当前字节数据
    /**
     * Chosen by craftRecipeObject and read when the popup times out. It is reset to -1 afterwards, and
     * -1 selects no next phase.
     */
    private int nextState = 0;// 弹窗结束后要进入的状态
    /**
     * Set by addCarryCommands and cleared once handleCommandSelect has run the exit.
     */
    private boolean pendingAction = false;// 是否等待执行出口动作
    
    
    /*
     * 游戏画面构造函数
     * GameScreen 类项的引用
    */
    public InputController(GameScreen game) {
        // Keeps the screen reference for all later calls. Every method dereferences state without
        // a null check, so a null game fails at the first handler call.
        state = game;// 传入参数，给成员变量赋值
    }

    /*
     * 处理上下键的输入
     * 向一个方向上滚动
     * 上变小，下变大
     */
    public final int stepUpDown(int pos, int lo, int hi) {
        //如果上键按下
        if ((state.pressedKeys & Screen.KEY_UP) != 0 || state.touch.action == 2) {
            // In phases 1, 5 and 8, any up input restarts menuTabArrowTimer and scrollArrowTimer and sets
            // upPressed, even when pos is at its limit. Down input does the same below.
            if (state.phase == 1 || state.phase == 5 || state.phase == 8) {
                state.menuTabArrowTimer = 0L; // 初始化，清0
                state.scrollArrowTimer = 0L;
                state.upPressed = true;
            }
            // Up moves pos only while lo < pos <= hi, so a pos already at lo, or outside the
            // range, comes back unchanged and redraw is not set; unlike stepLeftRight there is no
            // wrap. With lo 0 and hi 9, single steps take pos 3 to 2 and leave pos 0 at 0.
            if (pos > lo && pos <= hi && !upStepLocked) {
                // Screens without pointer events always step by one row, whatever the touch fields
                // hold.
                if (state.hasPointerEvents()) {
                    // The multi-row step applies only to real touch input (action not -1),
                    // either in actionState 6 on the listed phases or in actionState 3. Keys and
                    // other touch states move by one.
                    if (state.touch.action != -1 && state.actionState == 6 && (state.phase == 1
                            && (state.openMenuPage == 0 || state.openMenuPage == 4) || state.phase == 5 || state.phase == 8)
                            || state.touch.action != -1 && state.actionState == 3) {
                        // In actionState 3 the step is the menuPageBreaks entry at menuPage going
                        // up, or at menuNextPage going down, and touch.movingUp records the
                        // direction.
                        if (state.actionState == 3) {
                            state.touch.movingUp = true;
                            pos -= ((Integer) state.menuPageBreaks.elementAt(state.menuPage)).intValue();
                        } else if (pos > lo + state.maxListRows) {
                            // A page step of maxListRows, clamped at lo. With lo 0 and maxListRows
                            // 5, pos 7 becomes 2, while pos 4 is not above 5 and snaps to lo, 0.
                            pos -= state.maxListRows;
                        } else {
                            pos = lo;
                        }
                    } else {
                        pos--;
                    }
                } else {
                    pos--;
                }
                // Set only inside the range test, so an up press at the limit causes no repaint.
                state.redraw = true;
            }
        }
        
        //如果下键按下
        if ((state.pressedKeys & Screen.KEY_DOWN) != 0 || state.touch.action == 8) {
            if (state.phase == 1 || state.phase == 5 || state.phase == 8) {
                state.menuTabArrowTimer = 0L; // 初始化，清0
                state.scrollArrowTimer = 0L;
                state.downPressed = true;
            }
            // Down mirrors up with the range lo <= pos < hi, so a pos at hi stays put;
            // upStepLocked plays no part here.
            if (pos >= lo && pos < hi) {
                if (state.hasPointerEvents()) {
                    if (state.touch.action != -1 && state.actionState == 6 && (state.phase == 1
                            && (state.openMenuPage == 0 || state.openMenuPage == 4) || state.phase == 5 || state.phase == 8)
                            || state.touch.action != -1 && state.actionState == 3) {
                        if (state.actionState == 3) {
                            // touch.movingUp is set to false only on this downward page step and
                            // to true only on the upward one; single-row moves leave it as it was.
                            state.touch.movingUp = false;
                            pos += ((Integer) state.menuPageBreaks.elementAt(state.menuNextPage)).intValue();
                        } else if (pos < hi - state.maxListRows) {
                            // Page step downward, clamped at hi. With hi 9 and maxListRows 5, pos
                            // 3 becomes 8, while pos 4 is not below 4 and snaps to 9.
                            pos += state.maxListRows;
                        } else {
                            pos = hi;
                        }
                    } else {
                        pos++;
                    }
                } else {
                    pos++;
                }
                state.redraw = true;
            }
        }
        // The caller has to store the returned value; nothing here writes pos into state. If the
        // up bit and the down bit are both set in one call, both branches run on the running
        // value, so single steps cancel: pos 3 goes to 2 and back to 3.
        return pos;
    }

    /*
     * 处理向一侧滚动的操作
     *向左减小，向右增大
     */
    public final int stepLeftRight(int pos, int lo, int hi) {
        //左键按下
        if ((state.pressedKeys & Screen.KEY_LEFT) != 0 || state.touch.action == 4) {
            // Only phase 1 resets a timer on horizontal input, and only menuTabArrowTimer.
            if (state.phase == 1) {
                state.menuTabArrowTimer = 0L; // 初始化，清0
                state.leftMoved = true;
            }
            
            // Left wraps: at lo it jumps to hi, otherwise it steps down while pos is in lo+1..hi.
            // With lo 0 and hi 5, pos 0 becomes 5 and pos 3 becomes 2. A pos outside 0..5 comes
            // back unchanged, but the list resets below still happen.
            if (pos == lo) {
                pos = hi;
                state.redraw = true;
            } else if (pos > lo && pos <= hi) {
                pos--;
                state.redraw = true;
            }
            // pos 3 is the entry setMenuPageForTab maps to openMenuPage 5, the grid page.
            if (pos == 3) {
                state.gridPageEntered = true;
            }
            // Any horizontal input resets itemListSelection, selectedClothingRow, selectedKeyItem and listFirstRow, even when pos
            // did not move, so the page shown next starts from the top.
            state.itemListSelection = 0;// 清零
            state.selectedClothingRow = 0;
            state.selectedKeyItem = 0;
            state.listFirstRow = 0;
        }

        //右键按下
        if ((state.pressedKeys & Screen.KEY_RIGHT) != 0 || state.touch.action == 6) {
            if (state.phase == 1) {
                state.menuTabArrowTimer = 0L; // 初始化，清0
                state.rightMoved = true;
            }

            // Right wraps the other way: at hi it returns to lo, otherwise it steps up while pos
            // is in lo..hi-1. With lo 0 and hi 5, pos 5 becomes 0 and pos 2 becomes 3.
            if (pos == hi) {
                pos = lo;
                state.redraw = true;
            } else if (pos >= lo && pos < hi) {
                pos++;
                state.redraw = true;
            }
            if (pos == 3) {
                state.gridPageEntered = true;
            }
            state.itemListSelection = 0;// 清零
            state.selectedClothingRow = 0;
            state.selectedKeyItem = 0;
            state.listFirstRow = 0;
        }
        // Runs on every call in phase 1, not only after a key, so openMenuPage follows pos each
        // frame. With pos 3 the grid offset is recomputed each time too.
        if (state.phase == 1) {
            setMenuPageForTab(pos); // 设置系配置菜单的模式
        }
        // As with stepUpDown, the caller stores the returned tab index. Left and right in one call
        // both run, so pos 2 goes to 1 and back to 2, and the four selection fields are zeroed
        // twice.
        return pos;
    }
    
    
    
    // 更新在菜单页面时的模式（模式分为 0，2，3，5，6，4）
    private void setMenuPageForTab(int value) {
    	// The pos values 0..5 map to openMenuPage 0, 2, 3, 5, 6 and 4. Any other value leaves
    	// openMenuPage unchanged.
    	if (value == 0) {
            state.openMenuPage = 0;
        } else if (value == 1) {
            state.openMenuPage = 2;
        } else if (value == 2) {
            state.openMenuPage = 3;
        } else if (value == 3) {
            state.openMenuPage = 5;
            // Only the grid page needs an origin, so updateMapPageOrigin runs just for value 3,
            // after openMenuPage has been set.
            updateMapPageOrigin();
        } else if (value == 4) {
            state.openMenuPage = 6;
        } else if (value == 5) {
            state.openMenuPage = 4;
        }
    }

    // X 最大为180，Y最大为180，分为9个方块
    private void  updateMapPageOrigin(){
    	// Bounds are inclusive at both ends, and the tests run in order with no else, so a value
    	// on a border takes the later, larger cell. playerCol 60 with playerRow 30 ends at (60, 0).
    	// playerCol 130 with playerRow 70 gives (120, 60). Values outside 0..180 leave the offsets as
    	// they were.
    	if (state.playerCol >= 0 && state.playerCol <= 60 && state.playerRow >= 0 && state.playerRow <= 60) {
            // Cells are 60 units on a side, so this method only ever writes 0, 60 or 120 into
            // mapPageLeftCol and mapPageTopRow.
            this.state.mapPageTopRow = 0;
            this.state.mapPageLeftCol = 0;
        }

        if (state.playerCol >= 60 && state.playerCol <= 120 && state.playerRow >= 0 && state.playerRow <= 60) {
            this.state.mapPageLeftCol = 60;
            this.state.mapPageTopRow = 0;
        }

        if (state.playerCol >= 120 && state.playerCol <= 180 && state.playerRow >= 0 && state.playerRow <= 60) {
            this.state.mapPageLeftCol = 120;
            this.state.mapPageTopRow = 0;
        }

        if (state.playerCol >= 0 && state.playerCol <= 60 && state.playerRow >= 60 && state.playerRow <= 120) {
            this.state.mapPageLeftCol = 0;
            this.state.mapPageTopRow = 60;
        }

        if (state.playerCol >= 60 && state.playerCol <= 120 && state.playerRow >= 60 && state.playerRow <= 120) {
            this.state.mapPageLeftCol = 60;
            this.state.mapPageTopRow = 60;
        }

        if (state.playerCol >= 120 && state.playerCol <= 180 && state.playerRow >= 60 && state.playerRow <= 120) {
            this.state.mapPageLeftCol = 120;
            this.state.mapPageTopRow = 60;
        }

        if (state.playerCol >= 0 && state.playerCol <= 60 && state.playerRow >= 120 && state.playerRow <= 180) {
            this.state.mapPageLeftCol = 0;
            this.state.mapPageTopRow = 120;
        }

        if (state.playerCol >= 60 && state.playerCol <= 120 && state.playerRow >= 120 && state.playerRow <= 180) {
            this.state.mapPageLeftCol = 60;
            this.state.mapPageTopRow = 120;
        }

        // With playerCol and playerRow both at 120, all four blocks that touch 120 match, and this
        // last one wins, giving a page origin of (120, 120).
        if (state.playerCol >= 120 && state.playerCol <= 180 && state.playerRow >= 120 && state.playerRow <= 180) {
            this.state.mapPageTopRow = 120;
            this.state.mapPageLeftCol = 120;
        }
    }

    /*
     * 向上或是向下翻页
     * 向上减小，向下增大
     */
    public final void turnPageWithCursor() {
    	// 处理上键
        if ((state.pressedKeys & Screen.KEY_UP) != 0 || state.touch.action == 2) {
            // The timer and upPressed are set on every up input, even when menuPage is already 0
            // and no page change follows.
            state.scrollArrowTimer = 0L; // 初始化，清0
            state.upPressed = true;

            // menuPage and menuNextPage always move together here, so menuNextPage stays
            // menuPage + 1. menuPageBreaks is indexed with both.
            if (state.menuPage > 0) {
                if (state.hasPointerEvents()) {
                    // With a touch, up steps back whenever menuIndex is at or before
                    // menuPageBreaks[menuPage]. With keys it steps back only when menuIndex is
                    // exactly one before that entry and not 0.
                    if (state.touch.action != -1
                            && state.menuIndex <= ((Integer) state.menuPageBreaks.elementAt(state.menuPage)).intValue()) {
                        state.menuPage--;
                        state.menuNextPage--;
                        state.redraw = true;
                    } else if (state.menuIndex == ((Integer) state.menuPageBreaks.elementAt(state.menuPage)).intValue() - 1
                            && state.menuIndex != 0) {
                        state.menuPage--;
                        state.menuNextPage--;
                        state.redraw = true;
                    }
                } else if (state.menuIndex == ((Integer) state.menuPageBreaks.elementAt(state.menuPage)).intValue() - 1
                        && state.menuIndex != 0) {
                    // Without pointer events only the exact key rule applies. Example with
                    // menuPageBreaks [0, 6, 12] and menuPage 1: a key press pages back only at
                    // menuIndex 5, while a touch pages back at any menuIndex up to 6.
                    state.menuPage--;
                    state.menuNextPage--;
                    state.redraw = true;
                }
            }
        }
        // 处理下键
        if ((state.pressedKeys & Screen.KEY_DOWN) != 0 || state.touch.action == 8) {
            // Down mirrors up: the timer and downPressed are set even when no page change follows.
            state.scrollArrowTimer = 0L;
            state.downPressed = true;

            // Down stops once menuNextPage reaches menuPageBreaks.size() - 1. With four entries,
            // menuNextPage tops out at 3 and menuPage at 2. It also needs menuIndex at or past
            // menuPageBreaks[menuNextPage] and different from selectedItem.
            if (state.menuNextPage < state.menuPageBreaks.size() - 1
                    && state.menuIndex >= ((Integer) state.menuPageBreaks.elementAt(state.menuNextPage)).intValue()
                    && state.menuIndex != state.selectedItem) {
                // Example with menuPageBreaks [0, 6, 12, 18], menuPage 0 and menuNextPage 1:
                // menuIndex 6, if it differs from selectedItem, moves the pair to pages 1 and 2,
                // while menuIndex 5 leaves them where they are.
                state.menuPage++;
                state.menuNextPage++;
                state.redraw = true;
            }
        }
    }

    /*
     * 控制上下移动，即纵坐标，向上变小，向下变大
     */
    public final void scrollInventoryList() {
        // Up needs listFirstRow above 0. A single-row step from 1 lands on 0, so keys never take
        // the first row below 0. The touch page step is chosen only for real touches in
        // actionState 6 on openMenuPage 0 of phase 1.
        if (((state.pressedKeys & Screen.KEY_UP) != 0 || state.touch.action == 2) 
        		&& state.listFirstRow > 0) {
            if (state.hasPointerEvents()) {
                if (state.touch.action != -1 
                		&& state.actionState == 6 
                		&& state.phase == 1 
                		&& state.openMenuPage == 0) {
                    // For a touch in phase 1 with openMenuPage 0, the step is a whole maxListRows.
                    // itemListSelection decides whether to step or snap listFirstRow to 0.
                    if (state.itemListSelection >= state.maxListRows) {
                        // Example with maxListRows 5: itemListSelection 7 and listFirstRow 10 page
                        // back to 5, while itemListSelection 3 snaps listFirstRow straight to 0.
                        state.listFirstRow -= state.maxListRows;
                    } else {
                        state.listFirstRow = 0;
                    }
                } else {
                    state.listFirstRow--;
                }
            } else {
                state.listFirstRow--;
            }
            state.redraw = true;
        }

        // Down is ignored while the cursor is inside the first maxListRows entries, so a cursor
        // near the top of the list never scrolls it.
        if (((state.pressedKeys & Screen.KEY_DOWN) != 0 || state.touch.action == 8) 
        		&& state.itemListSelection >= state.maxListRows) {
            // listFirstRow advances only while below inventorySize - maxListRows. With inventorySize 12 and
            // maxListRows 5, single steps stop at 7. redraw is set even when listFirstRow is already at
            // the limit.
            if (state.listFirstRow < state.inventorySize - state.maxListRows) {
                if (state.hasPointerEvents()) {
                    if (state.touch.action != -1 
                    		&& state.actionState == 6 
                    		&& state.phase == 1 
                    		&& state.openMenuPage == 0) {
                        state.listFirstRow += state.maxListRows;
                    } else {
                        state.listFirstRow++;
                    }
                } else {
                    state.listFirstRow++;
                }
            }
            state.redraw = true;
        }
    }

    /*
     * 竖直方向移动
     */
    public final void scrollKeyItemList() {
        if (((state.pressedKeys & Screen.KEY_UP) != 0 
        		|| state.touch.action == 2) 
        		&& state.listFirstRow > 0) {
            if (state.hasPointerEvents()) {
                if (state.touch.action != -1 
                		&& state.actionState == 6 
                		&& state.phase == 1 
                		&& state.openMenuPage == 4) {
                    // Same rules as scrollInventoryList for openMenuPage 4, with selectedKeyItem deciding the
                    // touch step and heldToolCount setting the lower limit.
                    if (state.selectedKeyItem >= state.maxListRows) {
                        state.listFirstRow -= state.maxListRows;
                    } else {
                        state.listFirstRow = 0;
                    }
                } else {
                    state.listFirstRow--;
                }
            } else {
                state.listFirstRow--;
            }
            state.redraw = true;
        }

        if (((state.pressedKeys & Screen.KEY_DOWN) != 0 || state.touch.action == 8) 
        		&& state.selectedKeyItem >= state.maxListRows) {
            // Example: heldToolCount 8 and maxListRows 5 let single steps advance listFirstRow
            // only up to 3, which shows entries 3 to 7.
            if (state.listFirstRow < state.heldToolCount - state.maxListRows) {
                if (state.hasPointerEvents()) {
                    if (state.touch.action != -1 
                    		&& state.actionState == 6 
                    		&& state.phase == 1 
                    		&& state.openMenuPage == 4) {
                        state.listFirstRow += state.maxListRows;
                    } else {
                        state.listFirstRow++;
                    }
                } else {
                    state.listFirstRow++;
                }
            }
            state.redraw = true;
        }
    }

    /*
     * 文本滚动，对话模式和普通模式的最大行数不同
     */
    public final void scrollText() {
        // talkMode picks the count that limits downward scrolling: talkCraftableNameCount while talking,
        // otherCraftableNameCount otherwise. nameListSelection gates both the touch step and scrolling down.
        if (state.talkMode) {
            if (((state.pressedKeys & Screen.KEY_UP) != 0 || state.touch.action == 2) && state.listFirstRow > 0) {
                if (state.hasPointerEvents()) {
                    // The touch page step here belongs to phase 5 in actionState 6, with no
                    // openMenuPage test, unlike the inventory and key-item lists.
                    if (state.touch.action != -1 && state.actionState == 6 && state.phase == 5) {
                        if (state.nameListSelection >= state.maxListRows) {
                            // Example with maxListRows 4: nameListSelection 6 and listFirstRow 8
                            // page back to 4; with nameListSelection 2, listFirstRow snaps to 0.
                            state.listFirstRow -= state.maxListRows;
                        } else {
                            state.listFirstRow = 0;
                        }
                    } else {
                        state.listFirstRow--;
                    }
                } else {
                    state.listFirstRow--;
                }
                state.redraw = true;
            }
            if (((state.pressedKeys & Screen.KEY_DOWN) != 0 || state.touch.action == 8) && state.nameListSelection >= state.maxListRows) {
                // Example: talkCraftableNameCount 9 with maxListRows 4 lets single steps take
                // listFirstRow up to 5, showing entries 5 to 8.
                if (state.listFirstRow < state.talkCraftableNameCount - state.maxListRows) {
                    if (state.hasPointerEvents()) {
                        if (state.touch.action != -1 && state.actionState == 6 && state.phase == 5) {
                            state.listFirstRow += state.maxListRows;
                        } else {
                            state.listFirstRow++;
                        }
                    } else {
                        state.listFirstRow++;
                    }
                }
                state.redraw = true;
                return;
            }
        } else {
            // Outside talkMode the same up and down rules apply; only the down limit switches to
            // otherCraftableNameCount.
            if (((state.pressedKeys & Screen.KEY_UP) != 0 || state.touch.action == 2) && state.listFirstRow > 0) {
                if (state.hasPointerEvents()) {
                    if (state.touch.action != -1 && state.actionState == 6 && state.phase == 5) {
                        if (state.nameListSelection >= state.maxListRows) {
                            state.listFirstRow -= state.maxListRows;
                        } else {
                            state.listFirstRow = 0;
                        }
                    } else {
                        state.listFirstRow--;
                    }
                } else {
                    state.listFirstRow--;
                }
                state.redraw = true;
            }
            if (((state.pressedKeys & Screen.KEY_DOWN) != 0 || state.touch.action == 8) && state.nameListSelection >= state.maxListRows) {
                if (state.listFirstRow < state.otherCraftableNameCount - state.maxListRows) {
                    if (state.hasPointerEvents()) {
                        if (state.touch.action != -1 && state.actionState == 6 && state.phase == 5) {
                            state.listFirstRow += state.maxListRows;
                        } else {
                            state.listFirstRow++;
                        }
                    } else {
                        state.listFirstRow++;
                    }
                }
                state.redraw = true;
            }
        }
    }
        
        /**
        * 主菜单的确定或返回
        * 确定时执行所选菜单项，返回时打开对话框
        */
        public final void handleMainMenu() {
        // While busy is true every key and touch is ignored, and only the transition block at the
        // end of the method runs.
        if (!state.busy) {
            if ((state.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 
            		|| (state.pressedKeys & Screen.KEY_FIRE) != 0 
            		|| state.touch.action == 1) {
                // mainMenuRow picks the entry. Rows 0 and 1 start loading through gameData and
                // gameController, rows 2, 3 and 4 switch actionState to the row number, clear
                // input and reset the painter, and row 5 hands catalogUrl to the platform and
                // destroys the application.
                if (state.mainMenuRow == 0) {
                    // Row 0 plays sound 14, flags restartRequested, prepares choice 0 and starts
                    // the transition with runTransitionStep(true); the busy block below repeats
                    // the same two gameController calls for as long as busy is true.
                    state.sounds.play(14);
                    state.restartRequested = true;
                    state.gameData.prepareForMenuChoice(0);
                    state.gameController.animateTransition();
                    state.gameController.runTransitionStep(true);
                } else if (state.mainMenuRow == 1) {
                    state.sounds.play(14);
                    // With a save present, row 1 does not load at once but opens the actionState
                    // 11 dialog with confirmKind 1; without one it loads like row 0, passing 1 to
                    // prepareForMenuChoice and false to runTransitionStep.
                    if (state.saveFound) {
                        state.confirmKind = 1;
                        state.actionState = 11;
                        state.redraw = true;
                    } else {
                        state.restartRequested = true;
                        state.gameData.prepareForMenuChoice(1);
                        state.gameController.animateTransition();
                        state.gameController.runTransitionStep(false);
                    }
                } else if (state.mainMenuRow == 2) {
                    // Rows 2 to 4 only change actionState; other handlers then run those screens,
                    // for example handlePages turns actionState 4 back into 1.
                    state.actionState = 2;
                    state.clearInput();
                    state.painter.resetState();
                } else if (state.mainMenuRow == 3) {
                    state.actionState = 3;
                    state.clearInput();
                    state.painter.resetState();
                } else if (state.mainMenuRow == 4) {
                    state.actionState = 4;
                    state.clearInput();
                    state.painter.resetState();
                } else if (state.mainMenuRow == 5) {
                    try {
                        // Sleeps the calling thread for a full second before the request; an
                        // interruption is swallowed and the request still follows.
                        Thread.sleep(1000L);
                    } catch (Exception e) {}
                    // destroyApp(true) is called whether or not platformRequest throws, and called
                    // again from the catch if the first destroyApp call itself throws.
                    try {
                        state.midlet.platformRequest(state.catalogUrl);
                        state.midlet.destroyApp(true);
                    } catch (Exception e) {
                        state.midlet.destroyApp(true);
                    }
                }
            }
            // Back opens the same actionState 11 dialog as a guarded new game; confirmKind 0 versus
            // 1 tells the two apart.
            if ((state.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || state.touch.action == 3) {
                state.confirmKind = 0;
                state.actionState = 11;
                state.redraw = true;
            }
        }
        // Checked after the input block, not as its else. While busy, every call runs
        // animateTransition again and restarts the loader with the flag for selection 0 or 1.
        // Other selections only run animateTransition.
        if (state.busy) {
            state.gameController.animateTransition();
            if (state.mainMenuRow == 0) {
                state.gameController.runTransitionStep(true);
                return;
            }
            if (state.mainMenuRow == 1) {
                state.gameController.runTransitionStep(false);
            }
        }
    }

    public final void handlePagerKeys() {
        // Confirm moves to actionState 10 and asks for a text relayout. Both checks run in one
        // call, so if confirm and back arrive together, the back branch runs last and its
        // actionState 1 wins.
        if ((state.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (state.pressedKeys & Screen.KEY_FIRE) != 0 || state.touch.action == 1) {
            state.actionState = 10;
            state.textLayoutPending = true;
        }
        if ((state.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || state.touch.action == 3) {
            state.actionState = 1;
            // menuIndex, menuPage and menuNextPage return to 0, 0 and 1, keeping menuNextPage one
            // ahead of menuPage as the scrolling code expects.
            state.menuIndex = 0;
            state.menuPage = 0;
            state.menuNextPage = 1;
            // The page break list is emptied here. turnPageWithCursor indexes it by menuPage and
            // menuNextPage, so it has to hold entries again before paging is used.
            state.menuPageBreaks.removeAllElements();
            state.textLayoutPending = true;
            state.painter.resetState();
            state.clearInput();
        }
    }

    /*
     * 设置菜单：第0行为开关，第1行为0到4的等级
     */
    public final void handleSettings() {
        // Right, fire and touch 5 or 6 all step forward. On row 0 every direction just flips
        // soundSetting and applies it through menus.playSoundPreview.
        if ((state.pressedKeys & Screen.KEY_RIGHT) != 0 || (state.pressedKeys & Screen.KEY_FIRE) != 0 || state.touch.action == 6 || state.touch.action == 5) {
            // Only rows 0 and 1 react; on any other settingsRow, left, right and fire change
            // nothing.
            if (state.settingsRow == 0) {
                // soundSetting flips on each press but becomes permanent only through confirm
                // below; cancel restores savedSoundSetting.
                if (state.soundSetting) {
                    state.soundSetting = false;
                } else {
                    state.soundSetting = true;
                }
                // playSoundPreview runs after the flip, so it sees the new value.
                state.menus.playSoundPreview();
                state.redraw = true;
            }
            if (state.settingsRow == 1) {
                // textStyleSetting cycles through 0..4: 4 plus one becomes 5 and wraps to 0, and below 0
                // minus one wraps to 4. Only 0..4 reach text.setStyle, so any other value leaves
                // the text style as it was.
                state.textStyleSetting++;
                state.redraw = true;
                if (state.textStyleSetting == 5) {
                    state.textStyleSetting = 0;
                }
                switch (state.textStyleSetting) {
                    case 0:
                        state.text.setStyle(0);
                        break;
                    case 1:
                        state.text.setStyle(1);
                        break;
                    case 2:
                        state.text.setStyle(2);
                        break;
                    case 3:
                        state.text.setStyle(3);
                        break;
                    case 4:
                        state.text.setStyle(4);
                        break;
                    default:
                        break;
                }
            }
        }
        if ((state.pressedKeys & Screen.KEY_LEFT) != 0 || state.touch.action == 4) {
            if (state.settingsRow == 0) {
                if (state.soundSetting) {
                    state.soundSetting = false;
                } else {
                    state.soundSetting = true;
                }
                state.menus.playSoundPreview();
                state.redraw = true;
            }
            if (state.settingsRow == 1) {
                state.textStyleSetting--;
                state.redraw = true;
                if (state.textStyleSetting == -1) {
                    state.textStyleSetting = 4;
                }
                switch (state.textStyleSetting) {
                    case 0:
                        state.text.setStyle(0);
                        break;
                    case 1:
                        state.text.setStyle(1);
                        break;
                    case 2:
                        state.text.setStyle(2);
                        break;
                    case 3:
                        state.text.setStyle(3);
                        break;
                    case 4:
                        state.text.setStyle(4);
                        break;
                    default:
                        break;
                }
            }
        }
        // 取消：恢复保存的设置
        if ((state.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || state.touch.action == 3) {
            // Cancel restores both values from savedSoundSetting and savedTextStyle and reapplies that
            // text style, so stepping through styles only previews them. settingsConfirmed false
            // records that the menu was left by cancel.
            state.soundSetting = state.savedSoundSetting;
            state.textStyleSetting = state.savedTextStyle;
            switch (state.savedTextStyle) {
                case 0:
                    state.text.setStyle(0);
                    break;
                case 1:
                    state.text.setStyle(1);
                    break;
                case 2:
                    state.text.setStyle(2);
                    break;
                case 3:
                    state.text.setStyle(3);
                    break;
                case 4:
                    state.text.setStyle(4);
                    break;
                default:
                    break;
            }
            // Both exits return to actionState 1, reset the painter and put settingsRow back on
            // row 0; they differ only in what happens to the values and in settingsConfirmed.
            state.actionState = 1;
            state.painter.resetState();
            state.settingsRow = 0;
            state.settingsConfirmed = false;
            state.clearInput();
        }
        // 确定：保存当前设置
        if ((state.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || state.touch.action == 1) {
            // Confirm persists both values through settings and copies them into savedSoundSetting
            // and savedTextStyle, which are what a later cancel restores. Cancel is checked first,
            // so if both arrive in one call, the restored values are the ones that get stored.
            state.settings.storeTextStyle(state.textStyleSetting);
            state.settings.storeSoundEnabled(state.soundSetting);
            state.savedSoundSetting = state.soundSetting;
            state.savedTextStyle = state.textStyleSetting;
            state.actionState = 1;
            state.painter.resetState();
            state.settingsRow = 0;
            state.settingsConfirmed = true;
            state.clearInput();
        }
    }

    public final void handleCommandBar() {
        // The cursor moves with keys only; no touch action is checked here. commandIndex stays
        // within 0..commandCount-1 when it starts there.
        if ((state.pressedKeys & Screen.KEY_LEFT) != 0) {
            state.commandArrowTimer = 0L;
            // Left moves only while commandIndex is 1..commandCount-1, and right only while it is
            // below commandCount-1, so the index does not wrap. commandArrowTimer restarts on either
            // key even when the index stays put.
            if (state.commandIndex > 0 && state.commandIndex <= state.commandCount - 1) {
                state.commandIndex--;
                // leftPressed and rightPressed are set only when the index actually moves, unlike
                // commandArrowTimer.
                state.leftPressed = true;
                state.redraw = true;
            }
        }
        if ((state.pressedKeys & Screen.KEY_RIGHT) != 0) {
            state.commandArrowTimer = 0L;
            if (state.commandIndex >= 0 && state.commandIndex < state.commandCount - 1) {
                state.commandIndex++;
                state.rightPressed = true;
                state.redraw = true;
            }
        }
        // The list is rebuilt on every call, after the cursor move, so it follows the player's
        // current surroundings or selection. Phase 2 builds from the scene and appends the
        // defaults when nothing was found, phase 1 builds from the selected item, and other phases
        // build from the name list only while nameListMode is 1.
        if (state.phase == 2) {
            if (!buildSceneCommands()) {
                addDefaultCommands();
                return;
            }
        } else {
            if (state.phase == 1) {
                // In phase 1 the item builder runs on every call and the name-list builder is not
                // reached, even when nameListMode is 1.
                buildItemCommands();
                return;
            }
            if (state.nameListMode == 1) {
                buildListCommands();
            }
        }
    }

    /*
     * 执行命令栏中选中的命令
     */
    public final void handleCommandSelect() {
        // Three contexts are tried in turn: the item list (openMenuPage 1), the name list (nameListMode
        // 1) and the scene (phase 2). Keys KEY_SOFT_LEFT and KEY_FIRE or touch 5 select.
        if (state.openMenuPage == 1) {
            // Only the confirm keys or touch 5 select here; touch 1, which the other confirm
            // handlers accept, is not checked.
            if ((state.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (state.pressedKeys & Screen.KEY_FIRE) != 0 || state.touch.action == 5) {
                // itemRemovedThisCommand lets one command remove one unit however often the removal is called
                // (useSelectedItem calls it once per stat); each new command may remove again.
                state.itemRemovedThisCommand = false;
                // The command tests are separate ifs, not else-ifs, but they all compare the same
                // commands[commandIndex] value, so one call runs at most one of them.
                if (state.commands[state.commandIndex] == 655388) {
                    // Finds the index whose id equals the selected entry. Comparing with (byte) i
                    // means only ids 0..119 can match, and examinedObject becomes that index for
                    // phase 3.
                    for (int i = 0; i < 120; i++) {
                        // Example: an inventoryTypes entry of 37 at itemListSelection matches at i
                        // 37, giving phase 3 with examinedObject 37; a negative type matches
                        // nothing and the command does nothing.
                        if (state.itemListKind == 0 && state.inventoryTypes[state.itemListSelection] == (byte) i) {
                            state.phase = 3;
                            state.examinedObject = i;
                            state.redraw = true;
                            state.clearInput();
                        }
                        if (state.itemListKind == 4 && state.heldToolIds[state.selectedKeyItem] == (byte) i) {
                            state.phase = 3;
                            state.examinedObject = i;
                            state.redraw = true;
                            state.clearInput();
                        }
                    }
                }
                // 655387 uses the selected item. The 31 check reads inventoryTypes at
                // itemListSelection before useSelectedItem runs, and itemMenuOpen is closed first.
                if (state.commands[state.commandIndex] == 655387) {
                    if (state.inventoryTypes[state.itemListSelection] == 31) {
                        state.specialItemUsed = true;
                    }
                    state.itemMenuOpen = false;
                    state.inventory.useSelectedItem();
                    state.redraw = true;
                    state.clearInput();
                }
                if (state.commands[state.commandIndex] == 655390) {
                    state.itemMenuOpen = false;
                    state.inventory.removeSelectedItem();
                    state.redraw = true;
                    state.clearInput();
                    return;
                }
            }
        } else if (state.nameListMode == 1) {
            if ((state.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (state.pressedKeys & Screen.KEY_FIRE) != 0 || state.touch.action == 5) {
                state.itemRemovedThisCommand = false;
                // While slotNamesSize is 0 the examine search is skipped entirely, so
                // nameListCursor is not used to index an empty slot list.
                if (state.commands[state.commandIndex] == 655388 && state.slotNamesSize != 0) {
                    for (int i = 0; i < 120; i++) {
                        // == compares String references, so a slot matches only when it holds the
                        // very String object stored in objectNames[i], not merely equal text.
                        if (state.slotNames[state.nameListCursor] == state.objectNames[i]) {
                            state.phase = 3;
                            state.examinedObject = i;
                            state.redraw = true;
                            state.clearInput();
                        }
                    }
                }
                if (state.commands[state.commandIndex] == 655390) {
                    state.itemMenuOpen = false;
                    // In the name list the removal goes through removeSelectedWearable rather than
                    // removeSelectedItem.
                    state.inventory.removeSelectedWearable();
                    state.redraw = true;
                    state.clearInput();
                    return;
                }
            }
        } else if (state.phase == 2
                && ((state.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (state.pressedKeys & Screen.KEY_FIRE) != 0 || state.touch.action == 5)) {
            // commandMenuOpen is cleared on any scene selection, whichever command is chosen.
            state.commandMenuOpen = false;
            if (state.commands[state.commandIndex] == 655389) {
                // 655389 opens phase 1 on openMenuPage 0 with tab 0, the same page that
                // setMenuPageForTab maps tab 0 to.
                state.phase = 1;
                state.openMenuPage = 0;
                state.selectedMenuTab = 0;
                state.redraw = true;
                state.clearInput();
            }
            if (state.commands[state.commandIndex] == 655391) {
                // 655391 opens answer entry (phase 6) with every menuLabels row nulled when the
                // builders set eventAnswerMode or gateAnswerMode; otherwise it opens phase 5 with
                // the three name lists blanked, their counts zeroed and nameListSelection reset.
                if (state.eventAnswerMode) {
                    state.phase = 6;
                    for (int i = 0; i < state.menuLabels.length; i++) {
                        state.menuLabels[i] = null;
                    }
                    // The labels are nulled entry by entry and menuLabelCount is zeroed, the same
                    // reset openAnswer performs before it enters phase 6.
                    state.menuLabelCount = 0;
                    state.redraw = true;
                } else if (state.gateAnswerMode) {
                    state.phase = 6;
                    for (int i = 0; i < state.menuLabels.length; i++) {
                        state.menuLabels[i] = null;
                    }
                    state.menuLabelCount = 0;
                    state.redraw = true;
                } else {
                    // textReady is raised with phase 5, and all 120 entries of each name list are
                    // refilled with empty strings, so scrollText starts from counts of 0.
                    state.phase = 5;
                    state.textReady = true;
                    state.redraw = true;
                    for (int i = 0; i < 120; i++) {
                        state.craftableNames[i] = "";
                        state.talkCraftableNames[i] = "";
                        state.otherCraftableNames[i] = "";
                    }
                    state.craftableNameCount = 0;
                    state.talkCraftableNameCount = 0;
                    state.otherCraftableNameCount = 0;
                    state.nameListSelection = 0;
                }
                state.clearInput();
            }
            if (state.commands[state.commandIndex] == 655386) {
                state.phase = 4;
                state.redraw = true;
                state.clearInput();
            }
            if (state.commands[state.commandIndex] == 655385) {
                // 655385 acts on the faced object through useFacedObject; like 655387 below, it
                // does not call clearInput.
                state.inventory.useFacedObject();
            }
            if (state.commands[state.commandIndex] == 655387) {
                // Here the item used is the one the faced object needs (the list cursor itemListSelection
                // belongs to the item list and is stale in the scene).
                if (state.requiredItemIds[state.targetObject] == 31) {
                    state.specialItemUsed = true;
                }
                state.inventory.takeFacedObject();
            }
            if (state.commands[state.commandIndex] == 655392) {
                // In talkMode the list view (phase 8) opens with its cursor at 0. If pendingAction
                // is also set, the exit below runs afterwards and its phase 0 replaces phase 8.
                if (state.talkMode) {
                    state.phase = 8;
                    state.nameListMode = 0;
                    state.nameListCursor = 0;
                }
                // pendingAction is set only by addCarryCommands and cleared here, so the exit runs
                // once per build. carryingObject chooses between entering and leaving.
                if (pendingAction) {
                    // carryingObject false starts carrying and true stops it. When stopping, the
                    // exit side was recorded in the exit flags by findPutDownSide during the same
                    // build that set pendingAction.
                    if (!state.carryingObject) {
                        state.inventory.startCarrying();
                    } else {
                        state.inventory.stopCarrying();
                    }
                    state.phase = 0;
                    state.painter.resetSelection();
                    pendingAction = false;
                }
                state.redraw = true;
                state.clearInput();
            }
            if (state.commands[state.commandIndex] == 851976) {
                // The four mini-game ids each start their game, enter phase 7 and record
                // miniGameKind 0 to 3, in the order 851976, 851986, 851985 and 851977; none of
                // them calls clearInput.
                state.miniGame.startHookGame();
                state.phase = 7;
                state.miniGameKind = 0;
                state.redraw = true;
            }
            if (state.commands[state.commandIndex] == 851986) {
                state.miniGame.startNetGame();
                state.phase = 7;
                state.miniGameKind = 1;
                state.redraw = true;
            }
            if (state.commands[state.commandIndex] == 851985) {
                state.slingshotGame.startLevel();
                state.phase = 7;
                state.miniGameKind = 2;
                state.redraw = true;
            }
            if (state.commands[state.commandIndex] == 851977) {
                state.archerScene.startLevel();
                state.phase = 7;
                state.miniGameKind = 3;
                state.redraw = true;
            }
            if (state.commands[state.commandIndex] == 655388) {
                // The faced cell is chosen by the first true facing flag in the order left, right,
                // up, down, at offsets +180, +182, +1 and +361 from cellUpLeftOfPlayer. Every
                // index whose objectCodes entry equals that occupant overwrites examinedObject, so
                // the highest matching index wins.
                for (int i = 0; i < 120; i++) {
                    if (state.facingLeft) {
                        if (state.terrainOccupants[state.cellUpLeftOfPlayer + 180] == state.objectCodes[i]) {
                            state.phase = 3;
                            state.examinedObject = i;
                            state.redraw = true;
                            state.clearInput();
                        }
                    } else if (state.facingRight) {
                        if (state.terrainOccupants[state.cellUpLeftOfPlayer + 180 + 2] == state.objectCodes[i]) {
                            state.phase = 3;
                            state.examinedObject = i;
                            state.redraw = true;
                            state.clearInput();
                        }
                    } else if (state.facingUp) {
                        if (state.terrainOccupants[state.cellUpLeftOfPlayer + 1] == state.objectCodes[i]) {
                            state.phase = 3;
                            state.examinedObject = i;
                            state.redraw = true;
                            state.clearInput();
                        }
                    } else if (state.facingDown && state.terrainOccupants[state.cellUpLeftOfPlayer + 360 + 1] == state.objectCodes[i]) {
                        state.phase = 3;
                        state.examinedObject = i;
                        state.redraw = true;
                        state.clearInput();
                    }
                }
            }
        }
    }

    // 根据面朝方向的物体生成场景命令
    private boolean buildSceneCommands() {
        // commandCount and matchFound are reset before any checker runs. Every add helper appends
        // at commandCount, so without this reset the previous build's entries would stay in front.
        state.commandCount = 0;
        matchFound = false;
        if (state.phase == 2) {
            // found becomes the return value; handleCommandBar appends the default entries when it
            // is false.
            boolean found = false;
            // In carryingObject only the exit check runs. It adds the exit commands if a side is
            // passable, otherwise the single move entry. It always returns true, so
            // handleCommandBar adds no defaults.
            if (state.carryingObject) {
                // findPutDownSide both decides whether a side is free and records that side in the
                // exit flags.
                if (findPutDownSide()) {
                    addCarryCommands();
                } else {
                    addMenuCommand();
                }
                return true;
            }
            // For each facing, checkWater, checkShore, checkEvent with type 18 and param 8 and
            // scanNearby run in that order, then the faced-cell object loop; they all append to
            // one list, so several command groups can end up side by side.
            if (state.facingLeft) {
                if (checkWaterLeft()) {
                    found = true;
                }
                if (checkShoreLeft()) {
                    found = true;
                }
                if (checkEventLeft(18, 8)) {
                    found = true;
                }
                if (scanNearbyLeft()) {
                    found = true;
                }
                for (int i = 0; i < 120; i++) {
                    if (state.terrainOccupants[state.cellUpLeftOfPlayer + 180] == state.objectCodes[i]) {
                        // A faced occupant equal to an objectCodes entry of 17 adds nothing and
                        // sets found back to false, which also drops the true left by the earlier
                        // checks. handleCommandBar then appends the defaults after whatever was
                        // already added.
                        if (state.objectCodes[i] == 17) {
                            found = false;
                        } else {
                            handled = false;
                            addObjectCommands(i);
                            found = true;
                        }
                    }
                }
            } else if (state.facingRight) {
                if (checkWaterRight()) {
                    found = true;
                }
                if (checkShoreRight()) {
                    found = true;
                }
                if (checkEventRight(18, 8)) {
                    found = true;
                }
                if (scanNearbyRight()) {
                    found = true;
                }
                for (int i = 0; i < 120; i++) {
                    if (state.terrainOccupants[state.cellUpLeftOfPlayer + 180 + 2] == state.objectCodes[i]) {
                        if (state.objectCodes[i] == 17) {
                            found = false;
                        } else {
                            handled = false;
                            addObjectCommands(i);
                            found = true;
                        }
                    }
                }
            } else if (state.facingUp) {
                if (checkWaterUp()) {
                    found = true;
                }
                if (checkShoreUp()) {
                    found = true;
                }
                if (checkEventUp(18, 8)) {
                    found = true;
                }
                if (scanNearbyUp()) {
                    found = true;
                }
                for (int i = 0; i < 120; i++) {
                    if (state.terrainOccupants[state.cellUpLeftOfPlayer + 1] == state.objectCodes[i]) {
                        if (state.objectCodes[i] == 17) {
                            found = false;
                        } else {
                            handled = false;
                            addObjectCommands(i);
                            found = true;
                        }
                    }
                }
            } else if (state.facingDown) {
                if (checkWaterDown()) {
                    found = true;
                }
                if (checkShoreDown()) {
                    found = true;
                }
                if (checkEventDown(18, 8)) {
                    found = true;
                }
                if (scanNearbyDown()) {
                    found = true;
                }
                for (int i = 0; i < 120; i++) {
                    if (state.terrainOccupants[state.cellUpLeftOfPlayer + 360 + 1] == state.objectCodes[i]) {
                        if (state.objectCodes[i] == 17) {
                            found = false;
                        } else {
                            handled = false;
                            addObjectCommands(i);
                            found = true;
                        }
                    }
                }
            }
            // found with an empty list happens when the helpers chose to add nothing, for example
            // because handled was already true. The defaults are added here because
            // handleCommandBar adds them only on a false return.
            if (found && state.commandCount == 0) {
                addDefaultCommands();
            }
            return found;
        }
        return false;
    }

    private boolean findPutDownSide() {
        // All four exit flags are cleared first; then left (+180), right (+182), up (+1) and down
        // (+361) are tried in that order with direction codes 0 to 3. The first side where
        // terrain, objects, characters and triggers all allow it wins, so at most one flag ends
        // true, and a false return leaves all four clear.
        state.exitLeft = false;
        state.exitRight = false;
        state.exitUp = false;
        state.exitDown = false;
        if (state.dialog.terrainAllows(state.cellUpLeftOfPlayer + 180, 0) && state.dialog.objectsAllow(state.cellUpLeftOfPlayer + 180, 0)
                && state.dialog.charactersAllow(state.cellUpLeftOfPlayer + 180, 0) && state.dialog.triggersAllow(state.cellUpLeftOfPlayer + 180, 0)) {
            state.exitLeft = true;
            return true;
        }
        if (state.dialog.terrainAllows(state.cellUpLeftOfPlayer + 180 + 2, 1) && state.dialog.objectsAllow(state.cellUpLeftOfPlayer + 180 + 2, 1)
                && state.dialog.charactersAllow(state.cellUpLeftOfPlayer + 180 + 2, 1) && state.dialog.triggersAllow(state.cellUpLeftOfPlayer + 180 + 2, 1)) {
            state.exitRight = true;
            return true;
        }
        if (state.dialog.terrainAllows(state.cellUpLeftOfPlayer + 1, 2) && state.dialog.objectsAllow(state.cellUpLeftOfPlayer + 1, 2)
                && state.dialog.charactersAllow(state.cellUpLeftOfPlayer + 1, 2) && state.dialog.triggersAllow(state.cellUpLeftOfPlayer + 1, 2)) {
            state.exitUp = true;
            return true;
        }
        if (state.dialog.terrainAllows(state.cellUpLeftOfPlayer + 360 + 1, 3) && state.dialog.objectsAllow(state.cellUpLeftOfPlayer + 360 + 1, 3)
                && state.dialog.charactersAllow(state.cellUpLeftOfPlayer + 360 + 1, 3) && state.dialog.triggersAllow(state.cellUpLeftOfPlayer + 360 + 1, 3)) {
            state.exitDown = true;
            return true;
        }
        return false;
    }

    private boolean checkWaterLeft() {
        // terrainTypes 5 on the faced cell adds the commands of object 40 with handled preset to
        // true, so any fallback in addObjectCommands that is guarded by handled is skipped.
        if (state.terrainTypes[state.cellUpLeftOfPlayer + 180] == 5) {
            handled = true;
            addObjectCommands(40);
            return true;
        }
        return false;
    }

    private boolean checkWaterRight() {
        // Same test on the faced cell to the right, cellUpLeftOfPlayer + 182.
        if (state.terrainTypes[state.cellUpLeftOfPlayer + 180 + 2] == 5) {
            handled = true;
            addObjectCommands(40);
            return true;
        }
        return false;
    }

    private boolean checkWaterUp() {
        // Same test on the faced cell above, cellUpLeftOfPlayer + 1.
        if (state.terrainTypes[state.cellUpLeftOfPlayer + 1] == 5) {
            handled = true;
            addObjectCommands(40);
            return true;
        }
        return false;
    }

    private boolean checkWaterDown() {
        // Same test on the faced cell below, cellUpLeftOfPlayer + 361.
        if (state.terrainTypes[state.cellUpLeftOfPlayer + 360 + 1] == 5) {
            handled = true;
            addObjectCommands(40);
            return true;
        }
        return false;
    }

    private boolean checkShoreLeft() {
        // terrainTypes 4 is handled like 5 in the water checks but adds the commands of object 59,
        // again with handled preset to true.
        if (state.terrainTypes[state.cellUpLeftOfPlayer + 180] == 4) {
            handled = true;
            addObjectCommands(59);
            return true;
        }
        return false;
    }

    private boolean checkShoreRight() {
        if (state.terrainTypes[state.cellUpLeftOfPlayer + 180 + 2] == 4) {
            handled = true;
            addObjectCommands(59);
            return true;
        }
        return false;
    }

    private boolean checkShoreUp() {
        if (state.terrainTypes[state.cellUpLeftOfPlayer + 1] == 4) {
            handled = true;
            addObjectCommands(59);
            return true;
        }
        return false;
    }

    private boolean checkShoreDown() {
        if (state.terrainTypes[state.cellUpLeftOfPlayer + 360 + 1] == 4) {
            handled = true;
            addObjectCommands(59);
            return true;
        }
        return false;
    }

    private boolean checkEventLeft(int type, int param) {
        // Three cells on the facing side are tested in order: the faced cell +180, the one above
        // it (+0) and the one below it (+360). The first whose eventTypeMap and eventParamMap
        // equal type and param adds a single entry through addObjectCommands(-1);
        // buildSceneCommands always passes 18 and 8.
        if (state.eventTypeMap[state.cellUpLeftOfPlayer + 180] == type && state.eventParamMap[state.cellUpLeftOfPlayer + 180] == param) {
            handled = false;
            addObjectCommands(-1);
            return true;
        }
        if (state.eventTypeMap[state.cellUpLeftOfPlayer] == type && state.eventParamMap[state.cellUpLeftOfPlayer] == param) {
            handled = false;
            addObjectCommands(-1);
            return true;
        }
        if (state.eventTypeMap[state.cellUpLeftOfPlayer + 360] == type && state.eventParamMap[state.cellUpLeftOfPlayer + 360] == param) {
            handled = false;
            addObjectCommands(-1);
            return true;
        }
        return false;
    }

    private boolean checkEventRight(int type, int param) {
        // Right side: the faced cell +182, then +2 above it and +362 below it.
        if (state.eventTypeMap[state.cellUpLeftOfPlayer + 180 + 2] == type && state.eventParamMap[state.cellUpLeftOfPlayer + 180 + 2] == param) {
            handled = false;
            addObjectCommands(-1);
            return true;
        }
        if (state.eventTypeMap[state.cellUpLeftOfPlayer + 2] == type && state.eventParamMap[state.cellUpLeftOfPlayer + 2] == param) {
            handled = false;
            addObjectCommands(-1);
            return true;
        }
        if (state.eventTypeMap[state.cellUpLeftOfPlayer + 360 + 2] == type && state.eventParamMap[state.cellUpLeftOfPlayer + 360 + 2] == param) {
            handled = false;
            addObjectCommands(-1);
            return true;
        }
        return false;
    }

    private boolean checkEventUp(int type, int param) {
        // Upward the three cells lie in one row: the faced cell +1, then +0 to its left and +2 to
        // its right.
        if (state.eventTypeMap[state.cellUpLeftOfPlayer + 1] == type && state.eventParamMap[state.cellUpLeftOfPlayer + 1] == param) {
            handled = false;
            addObjectCommands(-1);
            return true;
        }
        if (state.eventTypeMap[state.cellUpLeftOfPlayer] == type && state.eventParamMap[state.cellUpLeftOfPlayer] == param) {
            handled = false;
            addObjectCommands(-1);
            return true;
        }
        if (state.eventTypeMap[state.cellUpLeftOfPlayer + 2] == type && state.eventParamMap[state.cellUpLeftOfPlayer + 2] == param) {
            handled = false;
            addObjectCommands(-1);
            return true;
        }
        return false;
    }

    private boolean checkEventDown(int type, int param) {
        // Downward: the faced cell +361, then +360 and +362 beside it.
        if (state.eventTypeMap[state.cellUpLeftOfPlayer + 360 + 1] == type && state.eventParamMap[state.cellUpLeftOfPlayer + 360 + 1] == param) {
            handled = false;
            addObjectCommands(-1);
            return true;
        }
        if (state.eventTypeMap[state.cellUpLeftOfPlayer + 360] == type && state.eventParamMap[state.cellUpLeftOfPlayer + 360] == param) {
            handled = false;
            addObjectCommands(-1);
            return true;
        }
        if (state.eventTypeMap[state.cellUpLeftOfPlayer + 360 + 2] == type && state.eventParamMap[state.cellUpLeftOfPlayer + 360 + 2] == param) {
            handled = false;
            addObjectCommands(-1);
            return true;
        }
        return false;
    }

    // 扫描左侧附近的物体编号（4, 41..54, 61..63），最多记录5个
    private boolean scanNearbyLeft() {
        // The fourteen cells tested are the 5-by-3 block on the left side (offsets from -182 to
        // +540), minus cellUpLeftOfPlayer + 180. That cell is the facing cell, which the object loop in
        // buildSceneCommands handles.
        scanIndex = 4;
        state.candidateCount = 0;
        // Ids form the outer loop and cells the inner tests, so candidateIds fills in id order and
        // stops taking entries at five. Example: an occupant 5 in one cell and 42 in two cells
        // gives candidateIds 4, 41, 41 with candidateCount 3, and addObjectCommands receives 4.
        while (scanIndex != 64) {
            if (state.terrainOccupants[state.cellUpLeftOfPlayer - 180] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 360] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 540] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer - 180 - 1] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer - 1] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 180 - 1] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer - 180 - 2] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 540 - 1] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 360 - 1] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer - 2] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 180 - 2] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 360 - 2] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 540 - 2] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (scanIndex == 4) {
                scanIndex = 41;
                continue;
            }
            if (scanIndex < 54) {
                scanIndex++;
                continue;
            }
            if (scanIndex == 54) {
                scanIndex = 61;
                continue;
            }
            scanIndex++;
        }
        // matchFound is set only after addObjectCommands returns, so during this call
        // addMiniGameCommand code 81 still sees it false; it reads true only in the faced-cell
        // loop that follows a successful scan. candidateCount keeps the scan's count for that same
        // code 81 branch.
        if (state.candidateCount != 0) {
            handled = true;
            addObjectCommands(state.miniGame.candidateIds[0]);
            matchFound = true;
            return true;
        }
        return false;
    }

    private boolean scanNearbyRight() {
        state.candidateCount = 0;
        scanIndex = 4;
        // Same scan as the left side over the block on the right: columns +2, +3 and +4 across
        // offsets -180 to +540. cellUpLeftOfPlayer + 182, the facing cell, is left out.
        while (scanIndex != 64) {
            if (state.terrainOccupants[state.cellUpLeftOfPlayer - 180 + 2] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 2] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 360 + 2] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 540 + 2] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer - 180 + 3] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 3] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 180 + 3] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 360 + 3] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 540 + 3] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer - 180 + 4] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 4] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 180 + 4] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 360 + 4] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 540 + 4] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (scanIndex == 4) {
                scanIndex = 41;
                continue;
            }
            if (scanIndex < 54) {
                scanIndex++;
                continue;
            }
            if (scanIndex == 54) {
                scanIndex = 61;
                continue;
            }
            scanIndex++;
        }
        // Result handling matches scanNearbyLeft: the first id found is passed on, and matchFound
        // is set afterwards.
        if (state.candidateCount != 0) {
            handled = true;
            addObjectCommands(state.miniGame.candidateIds[0]);
            matchFound = true;
            return true;
        }
        return false;
    }

    private boolean scanNearbyUp() {
        state.candidateCount = 0;
        scanIndex = 4;
        // Same scan over the block above: offsets 0, -180 and -360, columns -1 to +3. cellUpLeftOfPlayer +
        // 1, the facing cell, is left out.
        while (scanIndex != 64) {
            if (state.terrainOccupants[state.cellUpLeftOfPlayer - 1] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 2] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 3] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer - 1 - 180] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer - 180] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 1 - 180] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 2 - 180] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 3 - 180] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer - 1 - 360] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer - 360] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 1 - 360] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 2 - 360] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 3 - 360] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (scanIndex == 4) {
                scanIndex = 41;
                continue;
            }
            if (scanIndex < 54) {
                scanIndex++;
                continue;
            }
            if (scanIndex == 54) {
                scanIndex = 61;
                continue;
            }
            scanIndex++;
        }
        if (state.candidateCount != 0) {
            handled = true;
            addObjectCommands(state.miniGame.candidateIds[0]);
            matchFound = true;
            return true;
        }
        return false;
    }

    private boolean scanNearbyDown() {
        state.candidateCount = 0;
        scanIndex = 4;
        // Same scan over the block below: offsets +360, +540 and +720, columns -1 to +3. cellUpLeftOfPlayer
        // + 361, the facing cell, is left out.
        while (scanIndex != 64) {
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 360 - 1] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 360] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 360 + 2] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 360 + 3] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 540 - 1] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 540] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 540 + 1] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 540 + 2] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 540 + 3] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 720 - 1] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 720] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 720 + 1] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 720 + 2] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (state.terrainOccupants[state.cellUpLeftOfPlayer + 720 + 3] == scanIndex + 1 && state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = scanIndex;
                state.candidateCount++;
            }
            if (scanIndex == 4) {
                scanIndex = 41;
                continue;
            }
            if (scanIndex < 54) {
                scanIndex++;
                continue;
            }
            if (scanIndex == 54) {
                scanIndex = 61;
                continue;
            }
            scanIndex++;
        }
        if (state.candidateCount != 0) {
            handled = true;
            addObjectCommands(state.miniGame.candidateIds[0]);
            matchFound = true;
            return true;
        }
        return false;
    }

    // 根据物体需要的道具生成命令，-1 表示特殊事件
    private void addObjectCommands(int obj) {
        // An obj of -1 adds one command through addMiniGameCommand code 121 and does not set
        // targetObject. Objects 18, 9, 10 and 17 bypass the requirement tables: 18 gets the event
        // commands, the other three the talk commands. Objects 94 and 84 get the exit and gate
        // commands.
        if (obj == -1) {
            // The -1 case comes from the event checks and ends up as the 851985 entry through
            // addMiniGameCommand.
            addMiniGameCommand((byte) 121, -1);
            handled = true;
        } else {
            // The first test that applies decides: 94, then 84, then a miniGameItemIds entry other
            // than -1, then requiredItemIds, then useRequiredItemIds, and the default entries when
            // all three tables hold -1.
            if (obj != 18 && obj != 9 && obj != 10 && obj != 17) {
                if (obj == 94) {
                    addCarryCommands();
                } else if (obj == 84) {
                    addGateCommands();
                } else if (state.miniGameItemIds[obj] != -1) {
                    if (state.heldToolCount != 0) {
                        // Each matching key item adds its special command, with no break, so a
                        // duplicate in heldToolIds adds it twice. Without a match, examine is added
                        // only if handled is still false, so a caller that preset handled gets
                        // nothing from this branch.
                        for (int i = 0; i < state.heldToolCount; i++) {
                            if (state.miniGameItemIds[obj] == state.heldToolIds[i]) {
                                // The code passed is miniGameItemIds[obj]. addMiniGameCommand
                                // recognises 14, 83, 121 and 81; any other code adds no entry,
                                // although handled still becomes true.
                                addMiniGameCommand(state.miniGameItemIds[obj], obj);
                                handled = true;
                            }
                        }
                        if (!handled) {
                            addExamineCommand();
                        }
                    } else if (!handled) {
                        addExamineCommand();
                    }
                } else if (state.requiredItemIds[obj] != -1) {
                    // requiredItemIds 0 means no item is required, and the use commands are offered at
                    // once. Otherwise inventoryTypes is searched first, then heldToolIds. If neither holds
                    // the item, the give commands are offered instead.
                    if (state.requiredItemIds[obj] == 0) {
                        // Example with handled false on entry, as in the faced-cell loop:
                        // requiredItemIds[obj] 12 with inventoryTypes 3 and 12 finds 12 at the
                        // second entry and adds the three use entries once; with only type 3 and
                        // no key item 12, the two give entries are added instead.
                        addUseCommands();
                    } else if (state.inventorySize != 0) {
                        for (int i = 0; i < state.inventorySize; i++) {
                            checkedItemType = state.inventoryTypes[i];
                            if (state.requiredItemIds[obj] == checkedItemType) {
                                addUseCommands();
                                handled = true;
                                break;
                            }
                        }
                        if (!handled) {
                            if (state.heldToolCount != 0) {
                                for (int j = 0; j < state.heldToolCount; j++) {
                                    if (state.requiredItemIds[obj] == state.heldToolIds[j]) {
                                        addUseCommands();
                                        handled = true;
                                        break;
                                    }
                                }
                                if (!handled) {
                                    addGiveCommands();
                                }
                            } else {
                                addGiveCommands();
                            }
                        }
                    } else if (state.heldToolCount != 0) {
                        for (int i = 0; i < state.heldToolCount; i++) {
                            if (state.requiredItemIds[obj] == state.heldToolIds[i]) {
                                addUseCommands();
                                handled = true;
                                break;
                            }
                        }
                        if (!handled) {
                            addGiveCommands();
                        }
                    } else {
                        addGiveCommands();
                    }
                } else if (state.useRequiredItemIds[obj] != -1) {
                    // useRequiredItemIds 0 offers give directly. Otherwise heldToolIds is searched before
                    // inventoryTypes, the reverse of the requiredItemIds order. With no match, only the
                    // examine id is added, through addInspectCommand.
                    if (state.useRequiredItemIds[obj] == 0) {
                        addGiveCommands();
                    } else if (state.heldToolCount != 0) {
                        for (int i = 0; i < state.heldToolCount; i++) {
                            if (state.useRequiredItemIds[obj] == state.heldToolIds[i]) {
                                addGiveCommands();
                                handled = true;
                                break;
                            }
                        }
                        if (!handled) {
                            if (state.inventorySize != 0) {
                                for (int j = 0; j < state.inventorySize; j++) {
                                    checkedItemType = state.inventoryTypes[j];
                                    if (state.useRequiredItemIds[obj] == checkedItemType) {
                                        addGiveCommands();
                                        handled = true;
                                        break;
                                    }
                                }
                                if (!handled) {
                                    addInspectCommand();
                                }
                            } else {
                                addInspectCommand();
                            }
                        }
                    } else if (state.inventorySize != 0) {
                        for (int i = 0; i < state.inventorySize; i++) {
                            checkedItemType = state.inventoryTypes[i];
                            if (state.useRequiredItemIds[obj] == checkedItemType) {
                                addGiveCommands();
                                handled = true;
                                break;
                            }
                        }
                        if (!handled) {
                            addInspectCommand();
                        }
                    } else {
                        addInspectCommand();
                    }
                } else {
                    // An obj with -1 in all three tables gets the default entries, which depend on
                    // the walkable centre cell and on commandsLocked.
                    addDefaultCommands();
                }
            } else if (obj == 18) {
                addEventCommands();
            } else {
                addTalkCommands();
            }
            // targetObject is set for every obj except -1, after its commands are built;
            // handleCommandSelect reads requiredItemIds[targetObject] when 655387 is chosen in the
            // scene. When several calls happen in one build, the last obj wins.
            state.targetObject = obj;
        }
    }

    private void addDefaultCommands() {
        if (!state.commandsLocked) {
            // The walkability test is on cellUpLeftOfPlayer + 181, the cell the facing offsets surround:
            // left +180, right +182, up +1, down +361. 655389 is added even when that cell is not
            // walkable. Nothing is added while commandsLocked is set.
            if (state.dialog.isWalkable(state.cellUpLeftOfPlayer + 180 + 1)) {
                // Example: with the centre cell walkable and commandsLocked false, the bar reads
                // 655391, 655389, 655386; when it is not walkable, only 655389 is added.
                state.commands[state.commandCount] = 655391;
                state.commandCount++;
            }
            state.commands[state.commandCount] = 655389;
            state.commandCount++;
            if (state.dialog.isWalkable(state.cellUpLeftOfPlayer + 180 + 1)) {
                state.commands[state.commandCount] = 655386;
                state.commandCount++;
            }
            // commandsReady is set only here, and only when commandsLocked is false.
            state.commandsReady = true;
        }
    }

    private void addMenuCommand() {
        // Used while carrying when findPutDownSide finds no free side: the single 655389 entry,
        // which handleCommandSelect turns into opening the phase 1 menu.
        state.commands[state.commandCount] = 655389;
        state.commandCount++;
    }

    private void addExamineCommand() {
        // 655388 is dispatched by context in handleCommandSelect: the selected entry in the item
        // and name lists, the faced cell in the scene.
        state.commands[state.commandCount] = 655388;
        state.commandCount++;
    }

    private void addInspectCommand() {
        // Writes the same 655388 id as addExamineCommand; it is the fallback on the
        // useRequiredItemIds path.
        state.commands[state.commandCount] = 655388;
        state.commandCount++;
    }

    private void addTalkCommands() {
        // Writes three slots starting at commandCount and sets talkMode (talking), which later selects
        // the alternate text lines for scrolling and answers, and sends a 655392 selection to
        // phase 8.
        state.commands[state.commandCount] = 655392;
        state.commands[state.commandCount + 1] = 655391;
        state.commands[state.commandCount + 2] = 655388;
        state.commandCount += 3;
        state.talkMode = true;
    }

    private void addEventCommands() {
        // eventAnswerMode (event mode) makes a later 655391 selection open answer entry (phase 6) instead of the text
        // view.
        state.commands[state.commandCount] = 655391;
        state.commands[state.commandCount + 1] = 655388;
        state.commandCount += 2;
        state.eventAnswerMode = true;
    }

    private void addCarryCommands() {
        // 655392 is always added; selected in the scene, it runs startCarrying or stopCarrying
        // because pendingAction is set below.
        state.commands[state.commandCount] = 655392;
        state.commandCount++;
        // In carryingObject only the 655392 entry is added. pendingAction makes the next 655392
        // selection run the exit.
        if (!state.carryingObject) {
            state.commands[state.commandCount] = 655388;
            state.commandCount++;
        }
        pendingAction = true;
    }

    private void addGateCommands() {
        // 655391 leads to answer entry because gateAnswerMode is set below; the 655388 entry is
        // left out while carrying.
        state.commands[state.commandCount] = 655391;
        state.commandCount++;
        // gateAnswerMode (gate mode), like eventAnswerMode, sends a later 655391 selection to answer entry.
        if (!state.carryingObject) {
            state.commands[state.commandCount] = 655388;
            state.commandCount++;
        }
        state.gateAnswerMode = true;
    }

    private void addGiveCommands() {
        // Two slots are written from commandCount, 655388 then 655385, which handleCommandSelect
        // routes to useFacedObject in the scene.
        state.commands[state.commandCount] = 655388;
        state.commands[state.commandCount + 1] = 655385;
        state.commandCount += 2;
    }

    private void addUseCommands() {
        // Three slots are written: 655387 (takeFacedObject in the scene), 655385 and 655388. The
        // count grows only after the writes, so commands needs three free slots past commandCount.
        state.commands[state.commandCount] = 655387;
        state.commands[state.commandCount + 1] = 655385;
        state.commands[state.commandCount + 2] = 655388;
        state.commandCount += 3;
    }

    private void addMiniGameCommand(byte code, int obj) {
        // Maps the code to one mini-game entry: 14 to 851976, 83 to 851986, 121 to 851985 and 81
        // to 851977; any other code adds nothing. handleCommandSelect starts the matching game for
        // each of these ids.
        if (code == 14) {
            state.commands[state.commandCount] = 851976;
            state.commandCount++;
        } else if (code == 83) {
            state.commands[state.commandCount] = 851986;
            state.commandCount++;
        } else if (code == 121) {
            state.commands[state.commandCount] = 851985;
            state.commandCount++;
        } else if (code == 81) {
            if (!matchFound) {
                // With no earlier scan match and no candidates, the entries become 655388 followed
                // by 851977 (the later slot is written first), and obj is recorded as the only
                // candidate.
                if (state.candidateCount == 0) {
                    state.commands[state.commandCount + 1] = 851977;
                    state.commands[state.commandCount] = 655388;
                    state.commandCount += 2;
                    state.miniGame.candidateIds[0] = obj;
                    state.candidateCount++;
                    return;
                }
                // Candidates left by a scan whose own call reached here: only the 851977 entry is
                // added.
                state.commands[state.commandCount] = 851977;
                state.commandCount++;
                return;
            }
            // After a successful scan (matchFound true) the faced object gets only 655388, and obj
            // is appended to the candidates while fewer than five are stored.
            state.commands[state.commandCount] = 655388;
            state.commandCount++;
            if (state.candidateCount < 5) {
                state.miniGame.candidateIds[state.candidateCount] = obj;
                state.candidateCount++;
            }
        }
    }

    private void buildItemCommands() {
        state.commandCount = 0;
        // itemListKind 0 reads inventoryTypes at itemListSelection, and itemListKind 4 reads heldToolIds at selectedKeyItem. Only
        // byte values 0..119 can equal (byte) i here, so any other value leaves commandCount at 0.
        if (state.itemListKind == 0) {
            for (int i = 0; i < 120; i++) {
                if (state.inventoryTypes[state.itemListSelection] == (byte) i) {
                    handled = false;
                    // handled is cleared before each matching id so addItemCommands starts its
                    // search fresh; only one i can match, since the values (byte) 0..119 are all
                    // distinct.
                    addItemCommands(i);
                }
            }
        }
        if (state.itemListKind == 4) {
            for (int i = 0; i < 120; i++) {
                if (state.heldToolIds[state.selectedKeyItem] == (byte) i) {
                    handled = false;
                    // Key items in list kind 4 get only the 655388 entry through addListCommands,
                    // whatever their requirements.
                    addListCommands(i);
                }
            }
        }
    }

    private void buildListCommands() {
        state.commandCount = 0;
        // Reference comparison again: the slot at nameListCursor matches only the identical String
        // object from objectNames, and each match sets targetObject and appends 655388.
        for (int i = 0; i < 120; i++) {
            if (state.slotNames[state.nameListCursor] == state.objectNames[i]) {
                handled = false;
                addListCommands(i);
            }
        }
    }

    private void addItemCommands(int obj) {
        // done records that the full set is in place, so the key-item search below is skipped.
        // setItemCommandsShort and setItemCommandsFull overwrite from slot 0 instead of appending,
        // so the last one called decides the bar.
        boolean done = false;
        if (state.inventorySize != 0) {
            for (int i = 0; i < state.inventorySize; i++) {
                checkedItemType = state.inventoryTypes[i];
                // Example with requiredItemIds[obj] 12 and inventoryTypes 3 then 12: the first
                // pass sets the short pair, the second sets the full triple 655388, 655387, 655390
                // and stops. A requirement of 0 gives the full triple on the first pass.
                if (state.requiredItemIds[obj] == 0) {
                    setItemCommandsFull();
                    done = true;
                    break;
                }
                if (state.requiredItemIds[obj] == checkedItemType) {
                    setItemCommandsFull();
                    handled = true;
                    done = true;
                    break;
                }
                if (!handled) {
                    setItemCommandsShort();
                }
            }
            // targetObject is set once the inventory is non-empty, even when nothing matched; with
            // an empty inventory and no key items it is not touched and commandCount stays 0.
            state.targetObject = obj;
        }
        // Key items are searched only when the inventory gave no full set; the same short-or-full
        // rule applies to heldToolIds.
        if (!done && state.heldToolCount != 0) {
            for (int i = 0; i < state.heldToolCount; i++) {
                if (state.requiredItemIds[obj] == 0) {
                    setItemCommandsFull();
                    break;
                }
                if (state.requiredItemIds[obj] == state.heldToolIds[i]) {
                    setItemCommandsFull();
                    handled = true;
                    break;
                }
                if (!handled) {
                    setItemCommandsShort();
                }
            }
            state.targetObject = obj;
            return;
        }
    }

    private void addListCommands(int obj) {
        // Used for key items (itemListKind 4) and name-list slots: targetObject becomes obj and
        // the bar gets the single 655388 entry.
        state.targetObject = obj;
        addExamineCommand();
    }

    public final void setItemCommandsShort() {
        // Replaces the whole bar with two entries, 655390 then 655388, whatever the builders
        // appended before.
        state.commandCount = 2;
        state.commands[0] = 655390;
        state.commands[1] = 655388;
    }

    public final void setItemCommandsFull() {
        // Replaces the whole bar with three entries, which handleCommandSelect maps in the item
        // list to phase 3 with examinedObject, useSelectedItem and removeSelectedItem.
        state.commandCount = 3;
        state.commands[0] = 655388;
        state.commands[1] = 655387;
        state.commands[2] = 655390;
    }

    public final void openItemCommandBar(int kind) {
        if ((state.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (state.pressedKeys & Screen.KEY_FIRE) != 0 || state.touch.action == 1) {
            // itemListKind is stored even for an empty list. openMenuPage 1, which handleCommandSelect
            // treats as the item list, is set only when the list has entries: kind 0 counts
            // inventorySize and kind 4 counts heldToolCount.
            if (kind == 0 && state.inventorySize > 0 || kind == 4 && state.heldToolCount > 0) {
                state.openMenuPage = 1;
            }
            state.itemListKind = kind;
            // The painter's selection is reset on every confirm here, even when the list is empty
            // and openMenuPage stays unchanged.
            state.painter.resetSelection();
        }
    }

    public final void openNameCommandBar() {
        if ((state.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (state.pressedKeys & Screen.KEY_FIRE) != 0 || state.touch.action == 1) {
            // nameListMode 1 makes handleCommandBar build from the name list and
            // handleCommandSelect use its name-list branch, unless openMenuPage is 1, which
            // handleCommandSelect tests first.
            state.nameListMode = 1;
            state.painter.resetSelection();
        }
    }

    public final void confirmRestOrQuit() {
        if ((state.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (state.pressedKeys & Screen.KEY_FIRE) != 0 || state.touch.action == 1) {
            state.painter.resetSelection();
            // resetSelection runs before either choice. twoWayChoice 1 restarts from saveSlot:
            // settings are reset, the slot is selected, the loader resumes and the main menu state
            // 1 is entered.
            if (state.twoWayChoice == 0) {
                // twoWayChoice 0 hands over to startResting; a value other than 0 or 1 only resets
                // the painter selection.
                state.inventory.startResting();
            }
            if (state.twoWayChoice == 1) {
                state.savedTextStyle = 1;
                state.settings.reset();
                state.settings.selectSlot(state.saveSlot);
                state.gameController.resetGame();
                state.actionState = 1;
            }
        }
    }

    public final void openAnswer() {
        if ((state.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (state.pressedKeys & Screen.KEY_FIRE) != 0 || state.touch.action == 1) {
            if (state.talkMode) {
                // Answer entry opens only when the relevant text has lines: talkCraftableNameCount while
                // talking, otherCraftableNameCount otherwise. The rows are nulled and menuLabelCount zeroed so
                // input starts empty.
                if (state.talkCraftableNameCount > 0) {
                    state.phase = 6;
                    for (int i = 0; i < state.menuLabels.length; i++) {
                        state.menuLabels[i] = null;
                    }
                    state.menuLabelCount = 0;
                    state.redraw = true;
                    return;
                }
            } else if (state.otherCraftableNameCount > 0) {
                state.phase = 6;
                for (int i = 0; i < state.menuLabels.length; i++) {
                    state.menuLabels[i] = null;
                }
                state.menuLabelCount = 0;
                state.redraw = true;
            }
        }
    }

    /*
     * 检查所需步骤和格子是否全部完成，完成则触发事件；
     * 弹窗显示超过8秒或按键后进入下一个状态
     */
    public final void handlePopup() {
        // A crafting attempt is made only while no popup is up, on the confirm keys or touch 1 or
        // 5.
        if (!state.popupShown && ((state.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (state.pressedKeys & Screen.KEY_FIRE) != 0 || state.touch.action == 5
                || state.touch.action == 1)) {
            // The touch code is zeroed at once, so the dismissal test at the end of this same call
            // does not take this tap (touch 1) as closing the popup that a successful craft has
            // just opened.
            state.touch.action = 0;
            // Each pair of lastIngredientSlot 1..6 and lastToolSlot 1..6 needs the first lastIngredientSlot of hasIngredient1..hasIngredient6
            // and the first lastToolSlot of hasTool1..hasTool6, all true. For example, lastIngredientSlot 3 with
            // lastToolSlot 2 needs hasIngredient1, hasIngredient2, hasIngredient3, hasTool1 and hasTool2.
            if (state.lastIngredientSlot == 1 && state.lastToolSlot == 1) {
                if (state.hasIngredient1 && state.hasTool1) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 2 && state.lastToolSlot == 1) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasTool1) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 3 && state.lastToolSlot == 1) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasTool1) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 4 && state.lastToolSlot == 1) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasIngredient4 && state.hasTool1) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 5 && state.lastToolSlot == 1) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasIngredient4 && state.hasIngredient5 && state.hasTool1) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 6 && state.lastToolSlot == 1) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasIngredient4 && state.hasIngredient5 && state.hasIngredient6 && state.hasTool1) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 1 && state.lastToolSlot == 2) {
                if (state.hasIngredient1 && state.hasTool1 && state.hasTool2) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 2 && state.lastToolSlot == 2) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasTool1 && state.hasTool2) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 3 && state.lastToolSlot == 2) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasTool1 && state.hasTool2) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 4 && state.lastToolSlot == 2) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasIngredient4 && state.hasTool1 && state.hasTool2) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 5 && state.lastToolSlot == 2) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasIngredient4 && state.hasIngredient5 && state.hasTool1 && state.hasTool2) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 6 && state.lastToolSlot == 2) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasIngredient4 && state.hasIngredient5 && state.hasIngredient6 && state.hasTool1
                        && state.hasTool2) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 1 && state.lastToolSlot == 3) {
                if (state.hasIngredient1 && state.hasTool1 && state.hasTool2 && state.hasTool3) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 2 && state.lastToolSlot == 3) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasTool1 && state.hasTool2 && state.hasTool3) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 3 && state.lastToolSlot == 3) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasTool1 && state.hasTool2 && state.hasTool3) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 4 && state.lastToolSlot == 3) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasIngredient4 && state.hasTool1 && state.hasTool2 && state.hasTool3) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 5 && state.lastToolSlot == 3) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasIngredient4 && state.hasIngredient5 && state.hasTool1 && state.hasTool2
                        && state.hasTool3) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 6 && state.lastToolSlot == 3) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasIngredient4 && state.hasIngredient5 && state.hasIngredient6 && state.hasTool1
                        && state.hasTool2 && state.hasTool3) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 1 && state.lastToolSlot == 4) {
                if (state.hasIngredient1 && state.hasTool1 && state.hasTool2 && state.hasTool3 && state.hasTool4) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 2 && state.lastToolSlot == 4) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasTool1 && state.hasTool2 && state.hasTool3 && state.hasTool4) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 3 && state.lastToolSlot == 4) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasTool1 && state.hasTool2 && state.hasTool3 && state.hasTool4) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 4 && state.lastToolSlot == 4) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasIngredient4 && state.hasTool1 && state.hasTool2 && state.hasTool3
                        && state.hasTool4) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 5 && state.lastToolSlot == 4) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasIngredient4 && state.hasIngredient5 && state.hasTool1 && state.hasTool2
                        && state.hasTool3 && state.hasTool4) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 6 && state.lastToolSlot == 4) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasIngredient4 && state.hasIngredient5 && state.hasIngredient6 && state.hasTool1
                        && state.hasTool2 && state.hasTool3 && state.hasTool4) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 1 && state.lastToolSlot == 5) {
                if (state.hasIngredient1 && state.hasTool1 && state.hasTool2 && state.hasTool3 && state.hasTool4 && state.hasTool5) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 2 && state.lastToolSlot == 5) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasTool1 && state.hasTool2 && state.hasTool3 && state.hasTool4 && state.hasTool5) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 3 && state.lastToolSlot == 5) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasTool1 && state.hasTool2 && state.hasTool3 && state.hasTool4
                        && state.hasTool5) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 4 && state.lastToolSlot == 5) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasIngredient4 && state.hasTool1 && state.hasTool2 && state.hasTool3
                        && state.hasTool4 && state.hasTool5) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 5 && state.lastToolSlot == 5) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasIngredient4 && state.hasIngredient5 && state.hasTool1 && state.hasTool2
                        && state.hasTool3 && state.hasTool4 && state.hasTool5) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 6 && state.lastToolSlot == 5) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasIngredient4 && state.hasIngredient5 && state.hasIngredient6 && state.hasTool1
                        && state.hasTool2 && state.hasTool3 && state.hasTool4 && state.hasTool5) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 1 && state.lastToolSlot == 6) {
                if (state.hasIngredient1 && state.hasTool1 && state.hasTool2 && state.hasTool3 && state.hasTool4 && state.hasTool5 && state.hasTool6) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 2 && state.lastToolSlot == 6) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasTool1 && state.hasTool2 && state.hasTool3 && state.hasTool4 && state.hasTool5
                        && state.hasTool6) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 3 && state.lastToolSlot == 6) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasTool1 && state.hasTool2 && state.hasTool3 && state.hasTool4
                        && state.hasTool5 && state.hasTool6) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 4 && state.lastToolSlot == 6) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasIngredient4 && state.hasTool1 && state.hasTool2 && state.hasTool3
                        && state.hasTool4 && state.hasTool5 && state.hasTool6) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 5 && state.lastToolSlot == 6) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasIngredient4 && state.hasIngredient5 && state.hasTool1 && state.hasTool2
                        && state.hasTool3 && state.hasTool4 && state.hasTool5 && state.hasTool6) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 6 && state.lastToolSlot == 6) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasIngredient4 && state.hasIngredient5 && state.hasIngredient6 && state.hasTool1
                        && state.hasTool2 && state.hasTool3 && state.hasTool4 && state.hasTool5 && state.hasTool6) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 1) {
                if (state.hasIngredient1) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 2) {
                if (state.hasIngredient1 && state.hasIngredient2) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 3) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 4) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasIngredient4) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 5) {
                if (state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasIngredient4 && state.hasIngredient5) {
                    craftRecipeObject();
                }
            } else if (state.lastIngredientSlot == 6 && state.hasIngredient1 && state.hasIngredient2 && state.hasIngredient3 && state.hasIngredient4 && state.hasIngredient5
                    && state.hasIngredient6) {
                craftRecipeObject();
            }
        }
        // While a popup shows outside actionState 8, every call clears the title lines and blanks
        // the talk and other name lists, not just the first call.
        if (state.popupShown && state.actionState != 8) {
            state.gameData.clearTitleLines();
            for (int i = 0; i < 120; i++) {
                state.talkCraftableNames[i] = "";
                state.otherCraftableNames[i] = "";
            }
            state.talkCraftableNameCount = 0;
            state.otherCraftableNameCount = 0;
            // craftRecipeObject resets popupTimer to 0. Once it passes 8000 (eight seconds, per the
            // header), the popup closes and the state chosen by nextState is entered. For example,
            // nextState 4 opens phase 1 with openMenuPage 3 and selectedMenuTab 2, scrolled to the top.
            if (state.popupTimer > 8000L) {
                // nextState 0 opens phase 1 on openMenuPage 4 with tab 5, 1 opens phase 8 with
                // nameListMode 0, 2 returns to phase 0 with the list scrolled to the top, and 3
                // opens phase 1 on page 0 with tab 0. Each page and tab pair matches the mapping
                // in setMenuPageForTab.
                if (nextState == 0) {
                    state.phase = 1;
                    state.openMenuPage = 4;
                    state.selectedMenuTab = 5;
                } else if (nextState == 1) {
                    state.phase = 8;
                    state.nameListMode = 0;
                } else if (nextState == 2) {
                    state.phase = 0;
                    state.itemListSelection = 0;
                    state.listFirstRow = 0;
                } else if (nextState == 3) {
                    state.phase = 1;
                    state.openMenuPage = 0;
                    state.selectedMenuTab = 0;
                } else if (nextState == 4) {
                    state.phase = 1;
                    state.openMenuPage = 3;
                    state.selectedMenuTab = 2;
                    state.itemListSelection = 0;
                    state.listFirstRow = 0;
                }
                // -1 matches none of the branches above, so a later timeout keeps the current
                // phase until craftRecipeObject picks a new value.
                nextState = -1;
                state.redraw = true;
                state.popupShown = false;
                // The recipe slot counts return to 0, so no crafting test matches until they are
                // set again.
                state.pendingReward = 0;
                state.lastIngredientSlot = 0;
                state.lastToolSlot = 0;
                state.rewardState = 0;
                // Checked before eventAnswerMode is cleared below. The event and move timers restart
                // only after an event popup.
                if (state.eventAnswerMode) {
                    state.eventTimer = 0L;
                    state.moveStepTimer = 0L;
                }
                // talkMode and both answer modes are cleared only on this timeout path, so they
                // stay set for as long as the popup is visible.
                state.talkMode = false;
                state.eventAnswerMode = false;
                state.gateAnswerMode = false;
            }
            // 按键直接结束弹窗
            if ((state.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (state.pressedKeys & Screen.KEY_FIRE) != 0 || (state.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0
                    || state.touch.action == 1 || state.touch.action == 3) {
                // The timer test above has already run in this call, so a dismissal takes effect
                // on a later call, when 8001 is past the 8000 limit.
                state.popupTimer = 8001L;
            }
        }
    }

    private void craftRecipeObject() {
        // The fixed recipeObject ids 9, 10, 19 and 94 are tested before objectKinds, so their kind
        // is never consulted.
        if (state.recipeObject == 9) {
            // Object 9's sprite, description and name are copied into slot 17; object 10 below
            // does the same, and 19 copies only the sprite into slot 18.
            state.objectSpriteIds[17] = state.objectSpriteIds[9];
            state.objectDescriptions[17] = state.objectDescriptions[9];
            state.objectNames[17] = state.objectNames[9];
            nextState = 2;
            // applyItemStats runs only for the four fixed ids; the objectKinds paths call their
            // own inventory methods instead.
            state.inventory.applyItemStats();
        } else if (state.recipeObject == 10) {
            state.objectSpriteIds[17] = state.objectSpriteIds[10];
            state.objectDescriptions[17] = state.objectDescriptions[10];
            state.objectNames[17] = state.objectNames[10];
            nextState = 2;
            state.inventory.applyItemStats();
        } else if (state.recipeObject == 19) {
            state.objectSpriteIds[18] = state.objectSpriteIds[19];
            state.viewFirstRow -= 2;
            // The player moves up two units and faces down, and playerRow is recomputed from the new
            // viewFirstRow. Example: viewFirstRow 50 with viewHeightCells 16 gives viewFirstRow 48
            // and playerRow 56.
            state.playerRow = state.viewFirstRow + state.viewHeightCells / 2;
            state.stepPhase = 0;
            state.facingUp = false;
            state.facingDown = true;
            state.facingLeft = false;
            state.facingRight = false;
            state.facingChanged = true;
            state.moveStepTimer = 0L;
            nextState = 2;
            state.inventory.applyItemStats();
        } else if (state.recipeObject == 94) {
            state.doorState = 1;
            // Every cell holding 85 in the whole terrainOccupants becomes 95, not only the cells near the
            // player.
            for (int i = 0; i < state.terrainOccupants.length; i++) {
                if (state.terrainOccupants[i] == 85) {
                    state.terrainOccupants[i] = 95;
                }
            }
            nextState = 2;
            state.inventory.applyItemStats();
        } else if (state.objectKinds[state.recipeObject] == 1) {
            // objectKinds 1 selects a byte item and later opens the tab 5 page; kinds 3 and 5 go
            // to selectStringItem and then phase 8.
            state.inventory.selectByteItem();
            nextState = 0;
        } else if (state.objectKinds[state.recipeObject] != 3 && state.objectKinds[state.recipeObject] != 5) {
            // Kinds 0, 10, 7, 8 and 9 add an item or a named wearable. Any other kind adds nothing
            // and leaves nextState as it was: 0 before the first popup closes, -1 after any close,
            // in which case that timeout keeps the phase.
            if (state.objectKinds[state.recipeObject] == 0) {
                state.inventory.addByteItem();
                nextState = 3;
            } else if (state.objectKinds[state.recipeObject] == 10) {
                // Kinds 10, 7, 8 and 9 each add a wearable by a fixed name and all lead to
                // nextState 4, the page that setMenuPageForTab maps tab 2 to.
                state.inventory.addWearableByName("hat");
                nextState = 4;
            } else if (state.objectKinds[state.recipeObject] == 7) {
                state.inventory.addWearableByName("shirt");
                nextState = 4;
            } else if (state.objectKinds[state.recipeObject] == 8) {
                state.inventory.addWearableByName("trousers");
                nextState = 4;
            } else if (state.objectKinds[state.recipeObject] == 9) {
                state.inventory.addWearableByName("shoes");
                nextState = 4;
            }
        } else {
            state.inventory.selectStringItem();
            nextState = 1;
        }
        // Every path ends here: ingredients are consumed, the popup is shown and its timer
        // restarts from 0 before startPopup.
        state.inventory.consumeRecipeIngredients();
        state.popupShown = true;
        state.redraw = true;
        state.popupTimer = 0L;
        state.startPopup();
    }

    // 左右键循环切换当前选项组的值
    public final void cycleWornClothing() {
        if ((state.pressedKeys & Screen.KEY_LEFT) != 0 || state.touch.action == 4) {
            // selectedClothingRow picks one of four option groups. Any other value changes no index but
            // still sets redraw, the press flag and the timer. Each index wraps within
            // 0..count-1 of its group (ownedHatCount, ownedShirtCount, ownedTrousersCount or
            // ownedShoesCount), which needs a count of at least 1. With a count of 3, left from 0
            // gives 2 and right from 2 gives 0.
            switch (state.selectedClothingRow) {
                case 0:
                    state.wornHatIndex--;
                    if (state.wornHatIndex == -1) {
                        state.wornHatIndex = state.ownedHatCount - 1;
                    }
                    break;
                case 1:
                    state.wornShirtIndex--;
                    if (state.wornShirtIndex == -1) {
                        state.wornShirtIndex = state.ownedShirtCount - 1;
                    }
                    break;
                case 2:
                    state.wornTrouserIndex--;
                    if (state.wornTrouserIndex == -1) {
                        state.wornTrouserIndex = state.ownedTrousersCount - 1;
                    }
                    break;
                case 3:
                    state.wornShoeIndex--;
                    if (state.wornShoeIndex == -1) {
                        state.wornShoeIndex = state.ownedShoesCount - 1;
                    }
                    break;
                default:
                    break;
            }
            state.redraw = true;
            state.prevPressed = true;
            state.wardrobeMapArrowTimer = 0L;
        }
        // If left and right arrive in one call, both blocks run and cancel out: with a count of 3,
        // index 0 goes to 2 and then wraps back to 0, while prevPressed and nextPressed are both
        // set.
        if ((state.pressedKeys & Screen.KEY_RIGHT) != 0 || state.touch.action == 6) {
            switch (state.selectedClothingRow) {
                case 0:
                    state.wornHatIndex++;
                    if (state.wornHatIndex == state.ownedHatCount) {
                        state.wornHatIndex = 0;
                    }
                    break;
                case 1:
                    state.wornShirtIndex++;
                    if (state.wornShirtIndex == state.ownedShirtCount) {
                        state.wornShirtIndex = 0;
                    }
                    break;
                case 2:
                    state.wornTrouserIndex++;
                    if (state.wornTrouserIndex == state.ownedTrousersCount) {
                        state.wornTrouserIndex = 0;
                    }
                    break;
                case 3:
                    state.wornShoeIndex++;
                    if (state.wornShoeIndex == state.ownedShoesCount) {
                        state.wornShoeIndex = 0;
                    }
                    break;
                default:
                    break;
            }
            state.redraw = true;
            state.nextPressed = true;
            state.wardrobeMapArrowTimer = 0L;
        }
    }

    public final void handlePages() {
        // Confirm or back closes the page view according to actionState: 4 returns to state 1 with
        // a painter reset, 10 returns to 3 (the state handlePagerKeys came from), and other states
        // are left as they are; phase 9 also falls back to phase 0.
        if ((state.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (state.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || (state.pressedKeys & Screen.KEY_FIRE) != 0
                || state.touch.action == 1 || state.touch.action == 3) {
            switch (state.actionState) {
                case 4:
                    state.actionState = 1;
                    state.painter.resetState();
                    break;
                case 10:
                    state.actionState = 3;
                    state.redraw = true;
                    break;
                default:
                    break;
            }
            if (state.phase == 9) {
                state.phase = 0;
            }
            // The relayout request and clearInput happen on every confirm or back, even when
            // neither actionState nor phase changed.
            state.textLayoutPending = true;
            state.clearInput();
        }
        // Paging needs at least two pages, and scrollPos stays within 0..size-1: with three pages,
        // up stops at 0 and down at 2. pageDirection records 1 for up and 2 for down, and both
        // repaint flags are raised with each step.
        if (((state.pressedKeys & Screen.KEY_UP) != 0 || state.touch.action == 2) && state.pages.size() > 1 && state.scrollPos != 0) {
            state.fullRepaintPending = true;
            state.arrowsRedrawPending = true;
            state.scrollPos--;
            state.pageDirection = 1;
        }
        if (((state.pressedKeys & Screen.KEY_DOWN) != 0 || state.touch.action == 8) && state.pages.size() > 1
                && state.scrollPos != state.pages.size() - 1) {
            state.fullRepaintPending = true;
            state.arrowsRedrawPending = true;
            state.scrollPos++;
            state.pageDirection = 2;
        }
    }

    public final void initCommandIds() {
        // Fills 21 slots. Slots 3 to 10 hold 655385 to 655392, the ids the builders put into
        // commands, and slots 11 to 14 hold the mini-game ids in the order that matches
        // miniGameKind 0 to 3 in handleCommandSelect.
        state.commandIconSprites[0] = 655382;
        state.commandIconSprites[1] = 655383;
        state.commandIconSprites[2] = 655384;
        state.commandIconSprites[3] = 655385;
        state.commandIconSprites[4] = 655386;
        state.commandIconSprites[5] = 655387;
        state.commandIconSprites[6] = 655388;
        state.commandIconSprites[7] = 655389;
        state.commandIconSprites[8] = 655390;
        state.commandIconSprites[9] = 655391;
        state.commandIconSprites[10] = 655392;
        state.commandIconSprites[11] = 851976;
        state.commandIconSprites[12] = 851986;
        state.commandIconSprites[13] = 851985;
        state.commandIconSprites[14] = 851977;
        state.commandIconSprites[15] = 655393;
        state.commandIconSprites[16] = 655394;
        state.commandIconSprites[17] = 655395;
        state.commandIconSprites[18] = 655396;
        state.commandIconSprites[19] = 655397;
        state.commandIconSprites[20] = 655398;
    }

    // 读取 JAD 中的游戏目录地址，决定主菜单项数
    public final void readCatalogUrl() {
        // mainMenuRowCount is 6 only when the property exists. Entry 5 is the one handleMainMenu
        // passes to platformRequest with catalogUrl.
        if (state.midlet.getAppProperty("UNITYGAMECATALOGURL") == null) {
            // Without the property, catalogUrl is the empty string and mainMenuRowCount is 5, one
            // fewer than when the property exists.
            state.hasCatalogUrl = false;
            state.catalogUrl = "";
            state.mainMenuRowCount = 5;
        } else {
            state.hasCatalogUrl = true;
            // The property is read a second time here to store its value.
            state.catalogUrl = state.midlet.getAppProperty("UNITYGAMECATALOGURL");
            state.mainMenuRowCount = 6;
        }
    }
    
}
