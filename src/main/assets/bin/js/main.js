window.gameLoaded = true;
